/*
 * Custom mobs as DefaultMob entries: created from an id and entity type, looked up by id or by a
 * live entity, updated, removed, and spawned at a location from a DefaultMob or a plain
 * EntityType. It also gives a mob's drops as an item-to-chance map, a spawned entity's LifeCycle
 * by UUID, a boss near a player, a check of entity type names, and resets for life cycles and path
 * delays.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.models.LifeCycle;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public interface IMobService {

    List<DefaultMob> getAllMobs();

    DefaultMob getMob(String mobId);

    DefaultMob getMob(LivingEntity entity);

    void createMob(String mobId, EntityType type);

    void removeMob(String mobId);

    void updateMob(DefaultMob mob);

    LivingEntity spawnMob(Location location, DefaultMob mob);

    LivingEntity spawnMob(Location location, EntityType type);

    HashMap<ItemStack, Double> getDrops(String mobId);

    LifeCycle getLifeCycle(UUID entityId);

    LivingEntity getNearbyBoss(Player player);

    boolean isValidEntityType(String type);

    /**
     * Time in milliseconds of each player's last pathfinder use; live map.
     */
    HashMap<UUID, Long> getPathDelays();

    void resetLifeCycles();

    void resetPathDelays();

    Plugin getPlugin();

    void reloadConfig();
}
