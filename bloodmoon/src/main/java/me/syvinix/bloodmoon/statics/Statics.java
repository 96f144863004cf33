/*
 * Turns configured action names into fresh IBloodmoonAction objects, handing services from the
 * Bootstrapper to the actions that need them. The same name constants feed tab completion through
 * the nested ActionList. The class also holds small world helpers: random surface spots,
 * particle-and-sound effects and a compass reset. It marks and recognizes the pathfinder item by a
 * colored display name that is set and compared here.
 */
package me.syvinix.bloodmoon.statics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.syvinix.bloodmoon.actions.bloodmoon.DashAction;
import me.syvinix.bloodmoon.actions.bloodmoon.DeathAction;
import me.syvinix.bloodmoon.actions.bloodmoon.ExplodeAction;
import me.syvinix.bloodmoon.actions.bloodmoon.HealAction;
import me.syvinix.bloodmoon.actions.bloodmoon.InvisibleAction;
import me.syvinix.bloodmoon.actions.bloodmoon.LightningAction;
import me.syvinix.bloodmoon.actions.bloodmoon.MobReinforcementAction;
import me.syvinix.bloodmoon.actions.bloodmoon.MobTeleportAction;
import me.syvinix.bloodmoon.actions.bloodmoon.NoAction;
import me.syvinix.bloodmoon.actions.bloodmoon.PotionEffectAction;
import me.syvinix.bloodmoon.actions.bloodmoon.RespawnAction;
import me.syvinix.bloodmoon.actions.bloodmoon.ShieldAction;
import me.syvinix.bloodmoon.actions.bloodmoon.SoundAction;
import me.syvinix.bloodmoon.actions.bloodmoon.SpeakAction;
import me.syvinix.bloodmoon.actions.bloodmoon.StopAction;
import me.syvinix.bloodmoon.actions.bloodmoon.SwapAction;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Action names and small helpers shared by the actions, listeners and commands.
 */
public class Statics {

    /**
     * These strings are both the keys getAction switches on and the names tab completion offers,
     * so a new action needs a constant, a case in getAction and an entry in ACTION_NAMES.
     */
    public static final String LIGHTNING_ACTION = "lightning";
    public static final String REINFORCEMENTS_ACTION = "reinforcements";
    public static final String TELEPORT_ACTION = "teleport";
    public static final String DEATH_ACTION = "death";
    public static final String HEAL_ACTION = "heal";
    public static final String STOP_ACTION = "stop";
    public static final String DASH_ACTION = "dash";
    public static final String POTION_EFFECT_ACTION = "potion";
    public static final String SPEAK_ACTION = "speak";
    public static final String SHIELD_ACTION = "shield";
    public static final String RESPAWN_ACTION = "respawn";
    public static final String EXPLODE_ACTION = "explode";
    public static final String SOUND_ACTION = "sound";
    public static final String INVISIBLE_ACTION = "invisible";
    public static final String SWAP_ACTION = "swap";

    public static final String PATH_FINDER_NAME = "pathfinder";

    /**
     * ActionList copies this list into a LinkedHashSet, so this order is the order tab completion
     * shows.
     */
    private static final List<String> ACTION_NAMES = List.of(LIGHTNING_ACTION, REINFORCEMENTS_ACTION, TELEPORT_ACTION,
            DEATH_ACTION, HEAL_ACTION, STOP_ACTION, DASH_ACTION, POTION_EFFECT_ACTION, SPEAK_ACTION, SHIELD_ACTION,
            RESPAWN_ACTION, EXPLODE_ACTION, SOUND_ACTION, INVISIBLE_ACTION, SWAP_ACTION);

    /**
     * Colorized once. isPathFinder compares an item's display name to this exact string, so
     * changing the text stops items named before the change from matching.
     */
    private static final String PATH_FINDER_DISPLAY_NAME = ChatColorUtils.colorize("&cPathfinder");

    /**
     * Shared by every getLocation call.
     */
    private static final Random RANDOM = new Random();

    /**
     * A new action for the name (ignoring case), or a NoAction when the name is unknown.
     */
    public static IBloodmoonAction getAction(String name) {
        // Fetched once before the switch. Only the reinforcements, stop, shield, respawn and sound
        // actions receive its services.
        Bootstrapper bootstrapper = Bootstrapper.getBootstrapper();
        // Lowercasing lets "Heal" and "HEAL" both reach HealAction. A null name falls through to
        // the default NoAction instead of throwing.
        switch (name == null ? "" : name.toLowerCase()) {
            case LIGHTNING_ACTION: return new LightningAction();
            case REINFORCEMENTS_ACTION: return new MobReinforcementAction(bootstrapper.getBloodmoonService(), bootstrapper.getMobService());
            case TELEPORT_ACTION: return new MobTeleportAction();
            case DEATH_ACTION: return new DeathAction();
            case HEAL_ACTION: return new HealAction();
            case STOP_ACTION: return new StopAction(bootstrapper.getBloodmoonService());
            case DASH_ACTION: return new DashAction();
            case POTION_EFFECT_ACTION: return new PotionEffectAction();
            case SPEAK_ACTION: return new SpeakAction();
            case SHIELD_ACTION: return new ShieldAction(bootstrapper.getBloodmoonService(), bootstrapper.getMobService());
            case RESPAWN_ACTION: return new RespawnAction(bootstrapper.getMobService());
            case EXPLODE_ACTION: return new ExplodeAction();
            case SOUND_ACTION: return new SoundAction(bootstrapper.getSoundService());
            case INVISIBLE_ACTION: return new InvisibleAction();
            case SWAP_ACTION: return new SwapAction();
            // Every call builds a new instance, so no action object is shared between two calls.
            default: return new NoAction();
        }
    }

    /**
     * The entity type with that name ignoring case, or null.
     */
    public static EntityType getEntityType(String name) {
        if (name == null) return null;
        // Scans every enum constant and compares names ignoring case, so "zombie" finds ZOMBIE.
        // Unlike EntityType.valueOf, a miss returns null instead of throwing.
        for (EntityType type : EntityType.values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return null;
    }

    /**
     * A random spot at most radius blocks away horizontally, one block above the highest block there.
     */
    public static Location getLocation(Location center, int radius) {
        // The distance is uniform in [0, |radius|), so a negative radius acts like its absolute
        // value and a radius of 0 keeps the center column. Example: nextDouble 0.5 with radius 10
        // gives 5 blocks.
        double distance = RANDOM.nextDouble() * Math.abs(radius);
        // The angle is in radians over a full turn. Example: an angle of π/2 at distance 5 moves 0
        // on x and +5 on z.
        double angle = RANDOM.nextDouble() * 2 * Math.PI;
        // Cloning leaves the caller's center untouched; only x and z move here.
        Location location = center.clone().add(Math.cos(angle) * distance, 0, Math.sin(angle) * distance);
        // The height is replaced by the highest block at that column plus one, so the spot sits on
        // the surface whatever height the center had. The center must carry a world.
        location.setY(location.getWorld().getHighestBlockYAt(location) + 1);
        return location;
    }

    public static void createShieldEffect(Location location) {
        World world = location.getWorld();
        Location center = location.clone().add(0, 1, 0);
        // Sixteen steps of π/8 make one full circle of radius 1.2, one block above the location.
        // Each particle has count 1 with zero offset and speed, so it appears exactly at its
        // point.
        for (int i = 0; i < 16; i++) {
            double angle = i * Math.PI / 8;
            world.spawnParticle(Particle.END_ROD, center.clone().add(Math.cos(angle) * 1.2, 0, Math.sin(angle) * 1.2), 1, 0, 0, 0, 0);
        }
        world.playSound(location, Sound.BLOCK_ANVIL_LAND, 0.5f, 1.5f);
    }

    public static void createRespawnEffect(Location location) {
        World world = location.getWorld();
        // Forty totem particles spread by 0.5, 1 and 0.5 around a point one block above the
        // location.
        world.spawnParticle(Particle.TOTEM, location.clone().add(0, 1, 0), 40, 0.5, 1, 0.5, 0.1);
        world.playSound(location, Sound.ENTITY_WITHER_SPAWN, 0.6f, 1.2f);
    }

    /**
     * Explosion particles and sound only; no damage and no block changes.
     */
    public static void createExplosion(Location location) {
        World world = location.getWorld();
        world.spawnParticle(Particle.EXPLOSION_HUGE, location, 1);
        world.spawnParticle(Particle.SMOKE_LARGE, location, 20, 1, 1, 1, 0.05);
        world.playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1f, 1f);
    }

    public static void resetCompass(Player player) {
        // Points the compass back at the world's spawn location, which is the vanilla default
        // target.
        player.setCompassTarget(player.getWorld().getSpawnLocation());
    }

    public static void setPathFinderMeta(ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        // Items without meta, such as air, are left unchanged.
        if (meta == null) return;
        meta.setDisplayName(PATH_FINDER_DISPLAY_NAME);
        meta.setLore(List.of(ChatColorUtils.colorize("&7Use it to point your compass"), ChatColorUtils.colorize("&7at the nearest boss")));
        // getItemMeta hands out a copy, so the edited meta must be written back for the name and
        // lore to stick.
        itemStack.setItemMeta(meta);
    }

    public static boolean isPathFinder(ItemStack itemStack) {
        // A null item or one without meta counts as no pathfinder, and getItemMeta is never called
        // on it.
        if (itemStack == null || !itemStack.hasItemMeta()) return false;
        ItemMeta meta = itemStack.getItemMeta();
        // Only the display name is compared, not the lore, so any item renamed to the same colored
        // text also counts.
        return meta.hasDisplayName() && PATH_FINDER_DISPLAY_NAME.equals(meta.getDisplayName());
    }

    /**
     * The action names, for tab completion.
     */
    public static class ActionList implements ITabCompleteParent {

        @Override
        public Set<String> get() {
            // Returns a new set on each call, so callers may change it without affecting
            // ACTION_NAMES.
            return new LinkedHashSet<>(ACTION_NAMES);
        }
    }
}
