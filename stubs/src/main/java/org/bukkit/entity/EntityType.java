// Stand-in for the Bukkit API (org.bukkit.entity.EntityType), for running the plug-in without a server.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE(Zombie.class),
    HUSK(Zombie.class),
    DROWNED(Zombie.class),
    ZOMBIE_VILLAGER(ZombieVillager.class),
    ZOMBIFIED_PIGLIN(PigZombie.class),
    SKELETON(Skeleton.class),
    STRAY(Monster.class),
    WITHER_SKELETON(Monster.class),
    CREEPER(Creeper.class),
    ENDERMAN(Enderman.class),
    SPIDER(Spider.class),
    CAVE_SPIDER(Spider.class),
    WITCH(Witch.class),
    BLAZE(Monster.class),
    PHANTOM(LivingEntity.class),
    SLIME(Slime.class),
    MAGMA_CUBE(MagmaCube.class),
    WOLF(Wolf.class),
    VILLAGER(Villager.class),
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

    public boolean isSpawnable() {
        return this != PLAYER;
    }
}
