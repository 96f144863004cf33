// Stand-in for the Bukkit API (org.bukkit.entity.EntityType), for running the plug-in without a server.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE(Zombie.class),
    HUSK(Zombie.class),
    DROWNED(Zombie.class),
    ZOMBIE_VILLAGER(Zombie.class),
    ZOMBIFIED_PIGLIN(PigZombie.class),
    SKELETON(Monster.class),
    STRAY(Monster.class),
    WITHER_SKELETON(Monster.class),
    CREEPER(Creeper.class),
    ENDERMAN(Monster.class),
    SPIDER(Monster.class),
    CAVE_SPIDER(Monster.class),
    WITCH(Monster.class),
    BLAZE(Monster.class),
    PHANTOM(LivingEntity.class),
    SLIME(Slime.class),
    MAGMA_CUBE(Slime.class),
    WOLF(Wolf.class),
    VILLAGER(Ageable.class),
    IRON_GOLEM(Creature.class),
    COW(Ageable.class),
    PIG(Ageable.class),
    SHEEP(Ageable.class),
    CHICKEN(Ageable.class),
    PLAYER(Player.class),
    LIGHTNING(LightningStrike.class),
    DROPPED_ITEM(Entity.class),
    ARROW(Projectile.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    /** The entity interface that entities of this type implement. */
    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    public boolean isAlive() {
        return LivingEntity.class.isAssignableFrom(entityClass);
    }

    /**
     * Only PLAYER counts as unspawnable here, whereas Bukkit also reports false for LIGHTNING and
     * DROPPED_ITEM.
     */
    public boolean isSpawnable() {
        return this != PLAYER;
    }
}
