// Stand-in for the Bukkit entity kinds (org.bukkit.entity.Creeper, Slime, ...), for running the plug-in without a server.
package standin;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Monster;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.projectiles.ProjectileSource;

/** One class per entity interface, so that instanceof and casts behave as on a server. */
public final class StandInMobs {

    private StandInMobs() {
    }

    /** Makes an entity of the class its type names (EntityType.getEntityClass()). */
    static StandInEntity create(StandInServer s, EntityType t, Location l) {
        // Only an exact match of the entity class picks a class below; on a server most types name
        // their own interface (a spider's is Spider, which extends Monster), so such types become
        // a plain StandInLiving or StandInEntity here, and instanceof Monster is false for them.
        Class<? extends Entity> kind = t.getEntityClass();
        UUID id = UUID.randomUUID();
        if (kind == PigZombie.class) {
            return new PigZombieMob(s, t, l, id);
        } else if (kind == Zombie.class) {
            return new ZombieMob(s, t, l, id);
        } else if (kind == Creeper.class) {
            return new CreeperMob(s, t, l, id);
        } else if (kind == Monster.class) {
            return new MonsterMob(s, t, l, id);
        } else if (kind == Slime.class) {
            return new SlimeMob(s, t, l, id);
        } else if (kind == Wolf.class) {
            return new WolfMob(s, t, l, id);
        } else if (kind == Ageable.class) {
            return new AnimalMob(s, t, l, id);
        } else if (kind == Creature.class) {
            return new CreatureMob(s, t, l, id);
        } else if (kind == LightningStrike.class) {
            return new Lightning(s, l, false);
        } else if (kind == Projectile.class) {
            return new Arrow(s, t, l, id);
        } else if (t.isAlive()) {
            return new StandInLiving(s, t, l, id);
        }
        return new StandInEntity(s, t, l, id);
    }

    private static final Map<EntityType, Double> HEALTH = new EnumMap<>(EntityType.class);
    private static final Map<EntityType, List<Material>> DROPS = new EnumMap<>(EntityType.class);

    static {
        HEALTH.put(EntityType.ENDERMAN, 40.0);
        HEALTH.put(EntityType.SPIDER, 16.0);
        // Slime health is fixed here; on a server the health of a slime or magma cube follows its
        // size (size squared), and setSize does not change it here.
        HEALTH.put(EntityType.SLIME, 16.0);
        HEALTH.put(EntityType.MAGMA_CUBE, 16.0);
        HEALTH.put(EntityType.CAVE_SPIDER, 12.0);
        HEALTH.put(EntityType.WITCH, 26.0);
        HEALTH.put(EntityType.WOLF, 8.0);
        HEALTH.put(EntityType.SHEEP, 8.0);
        HEALTH.put(EntityType.IRON_GOLEM, 100.0);
        HEALTH.put(EntityType.COW, 10.0);
        HEALTH.put(EntityType.PIG, 10.0);
        HEALTH.put(EntityType.CHICKEN, 4.0);
        for (EntityType t : List.of(EntityType.ZOMBIE, EntityType.HUSK, EntityType.DROWNED, EntityType.ZOMBIE_VILLAGER, EntityType.ZOMBIFIED_PIGLIN)) {
            DROPS.put(t, List.of(Material.ROTTEN_FLESH));
        }
        DROPS.put(EntityType.SKELETON, List.of(Material.BONE, Material.ARROW));
        DROPS.put(EntityType.STRAY, List.of(Material.BONE, Material.ARROW));
        DROPS.put(EntityType.WITHER_SKELETON, List.of(Material.BONE));
        DROPS.put(EntityType.CREEPER, List.of(Material.GUNPOWDER));
        DROPS.put(EntityType.SPIDER, List.of(Material.STRING));
        DROPS.put(EntityType.CAVE_SPIDER, List.of(Material.STRING));
        DROPS.put(EntityType.ENDERMAN, List.of(Material.ENDER_PEARL));
        DROPS.put(EntityType.WITCH, List.of(Material.GLASS_BOTTLE));
        DROPS.put(EntityType.BLAZE, List.of(Material.BLAZE_ROD));
        DROPS.put(EntityType.PHANTOM, List.of(Material.PHANTOM_MEMBRANE));
        DROPS.put(EntityType.SLIME, List.of(Material.SLIME_BALL));
        DROPS.put(EntityType.MAGMA_CUBE, List.of(Material.MAGMA_CREAM));
        DROPS.put(EntityType.IRON_GOLEM, List.of(Material.IRON_INGOT));
        DROPS.put(EntityType.COW, List.of(Material.BEEF, Material.LEATHER));
        DROPS.put(EntityType.PIG, List.of(Material.PORKCHOP));
        DROPS.put(EntityType.SHEEP, List.of(Material.MUTTON, Material.WHITE_WOOL));
        DROPS.put(EntityType.CHICKEN, List.of(Material.CHICKEN, Material.FEATHER));
    }

    static double defaultHealth(EntityType type) {
        return HEALTH.getOrDefault(type, 20.0);
    }

    /** The items a mob of this type drops besides its equipment. */
    static List<Material> defaultDrops(EntityType type) {
        return DROPS.getOrDefault(type, List.of());
    }

    static final class MonsterMob extends StandInLiving implements Monster {
        MonsterMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class ZombieMob extends StandInLiving implements Zombie {
        ZombieMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class PigZombieMob extends StandInLiving implements PigZombie {
        PigZombieMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class CreeperMob extends StandInLiving implements Creeper {
        CreeperMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class SlimeMob extends StandInLiving implements Slime {
        SlimeMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class WolfMob extends StandInLiving implements Wolf {
        WolfMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class AnimalMob extends StandInLiving implements Ageable {
        AnimalMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class CreatureMob extends StandInLiving implements Creature {
        CreatureMob(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }
    }

    static final class Lightning extends StandInEntity implements LightningStrike {
        private final boolean effect;

        Lightning(StandInServer s, Location l, boolean effect) {
            super(s, EntityType.LIGHTNING, l, UUID.randomUUID());
            this.effect = effect;
        }

        @Override
        public boolean isEffect() {
            return effect;
        }
    }

    static final class Arrow extends StandInEntity implements Projectile {
        private ProjectileSource shooter;

        Arrow(StandInServer s, EntityType t, Location l, UUID id) {
            super(s, t, l, id);
        }

        @Override
        public ProjectileSource getShooter() {
            // Gives null, because nothing sets the shooter; an arrow on a server reports what shot
            // it, so a kill by arrow names no player killer here.
            return shooter;
        }
    }
}
