/*
 * Definitions come from the mob repository. spawnMob first tries a MythicMobs mob and falls back
 * to a plain entity of the definition's type. It then applies the definition's stats, name, flags
 * and gear, tags the entity with "mobID" metadata and, when the definition names a cycle, stores a
 * new LifeCycle under the entity's UUID. That tag is what getMob(LivingEntity) and getNearbyBoss
 * use to map a live entity back to its definition. Gear and drops are copies of stacks from the
 * item service.
 */
package me.syvinix.bloodmoon.services;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import io.lumine.mythic.api.MythicProvider;
import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.utils.serialize.Position;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.repositories.IMobRepository;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.LifeCycle;
import me.syvinix.bloodmoon.statics.ChatColorUtils;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Custom mobs: their definitions, spawning them with their properties, and the runtime state of
 * spawned mobs (life cycles by entity, pathfinder delays by player).
 */
public class MobService implements IMobService, ITabCompleteParent {

    private final IMobRepository mobRepository;
    private final IItemService itemService;
    private final ILifeCycleService lifeCycleService;
    private final IConfigService configService;
    /**
     * Not final, because setBloodmoonService can replace it after construction; getNearbyBoss
     * reads it, so it must be set before that call.
     */
    private IBloodmoonService bloodmoonService;
    /**
     * Maps an entity UUID to the LifeCycle made when that entity was spawned; entries stay until
     * resetLifeCycles clears the map.
     */
    private final HashMap<UUID, LifeCycle> lifeCycles = new HashMap<>();
    /**
     * Long values keyed by UUID that this class never writes itself. Callers fill the map through
     * getPathDelays, and resetPathDelays empties it.
     */
    private final HashMap<UUID, Long> pathDelays = new HashMap<>();

    public MobService(IMobRepository mobRepository, IItemService itemService, ILifeCycleService lifeCycleService, IConfigService configService, IBloodmoonService bloodmoonService) {
        this.mobRepository = mobRepository;
        this.itemService = itemService;
        this.lifeCycleService = lifeCycleService;
        this.configService = configService;
        this.bloodmoonService = bloodmoonService;
    }

    public void setBloodmoonService(IBloodmoonService bloodmoonService) {
        this.bloodmoonService = bloodmoonService;
    }

    @Override
    public List<DefaultMob> getAllMobs() {
        return this.mobRepository.getAll();
    }

    @Override
    public DefaultMob getMob(String mobId) {
        return this.mobRepository.get(mobId);
    }

    @Override
    public DefaultMob getMob(LivingEntity entity) {
        // Only the first value under "mobID" is read. An entity without the tag gives null, and so
        // does a tag that names a definition which no longer exists.
        List<MetadataValue> tags = entity.getMetadata("mobID");
        return tags.isEmpty() ? null : getMob(tags.get(0).asString());
    }

    @Override
    public void createMob(String mobId, EntityType type) {
        this.mobRepository.addOrUpdate(new DefaultMob(mobId, type));
    }

    @Override
    public void removeMob(String mobId) {
        this.mobRepository.remove(mobId);
    }

    @Override
    public void updateMob(DefaultMob mob) {
        this.mobRepository.addOrUpdate(mob);
    }

    @Override
    public LivingEntity spawnMob(Location location, DefaultMob mob) {
        LivingEntity entity = null;
        // The MythicMobs API is touched only when the definition names a mythic mob and that
        // plugin is enabled.
        if (mob.getMythicMob() != null && Bukkit.getPluginManager().isPluginEnabled("MythicMobs")) {
            Optional<MythicMob> mythicMob = MythicProvider.get().getMobManager().getMythicMob(mob.getMythicMob());
            if (mythicMob.isPresent()) {
                // The mob is spawned at level 1. If the result is not a LivingEntity, entity stays
                // null and the plain type is tried next.
                Entity spawned = mythicMob.get().spawn(new AbstractLocation(Position.of(location)), 1).getEntity().getBukkitEntity();
                if (spawned instanceof LivingEntity)
                    entity = (LivingEntity) spawned;
            }
        }
        // This is the fallback. For example, a definition whose mythic name is unknown to
        // MythicMobs but whose type is ZOMBIE still spawns a plain zombie.
        if (entity == null && mob.getType() != null)
            entity = spawnMob(location, mob.getType());
        // If neither path yields a living entity, nothing is tagged or tracked.
        if (entity == null)
            return null;

        applyProperties(entity, mob);
        // The tag is owned by this plugin and holds the definition id that getMob(LivingEntity)
        // reads back later.
        entity.setMetadata("mobID", new FixedMetadataValue(getPlugin(), mob.getMobID()));
        if (mob.getLifecycle() != null) {
            // Each spawned entity gets its own LifeCycle built from the stored definition; an
            // unknown cycle id leaves the entity untracked.
            LifeCycle lifeCycle = this.lifeCycleService.createLifeCycle(mob.getLifecycle());
            if (lifeCycle != null)
                this.lifeCycles.put(entity.getUniqueId(), lifeCycle);
        }
        return entity;
    }

    @Override
    public LivingEntity spawnMob(Location location, EntityType type) {
        // Any type the world can spawn is accepted. A non-living result is removed at once so it
        // does not stay in the world, and null is returned.
        Entity entity = location.getWorld().spawnEntity(location, type);
        if (entity instanceof LivingEntity)
            return (LivingEntity) entity;
        entity.remove();
        return null;
    }

    private void applyProperties(LivingEntity entity, DefaultMob mob) {
        // A value of zero or less keeps the entity's own health, speed or damage. Max health is
        // set before setHealth because Bukkit rejects a health above the current maximum.
        if (mob.getHealth() > 0) {
            setAttribute(entity, Attribute.GENERIC_MAX_HEALTH, mob.getHealth());
            entity.setHealth(mob.getHealth());
        }
        if (mob.getSpeed() > 0)
            setAttribute(entity, Attribute.GENERIC_MOVEMENT_SPEED, mob.getSpeed());
        if (mob.getDamage() > 0)
            setAttribute(entity, Attribute.GENERIC_ATTACK_DAMAGE, mob.getDamage());
        if (mob.getName() != null) {
            entity.setCustomName(ChatColorUtils.colorize(mob.getName()));
            entity.setCustomNameVisible(true);
        }
        // Type-specific settings apply only to matching entities; for example, a size on a
        // non-slime is ignored without error.
        if (mob.getSize() > 0 && entity instanceof Slime)
            ((Slime) entity).setSize(mob.getSize());
        if (mob.getExplosionRadius() > 0 && entity instanceof Creeper)
            ((Creeper) entity).setExplosionRadius(mob.getExplosionRadius());
        if (mob.isPowered() && entity instanceof Creeper)
            ((Creeper) entity).setPowered(true);
        if (mob.isBaby() && entity instanceof Ageable)
            ((Ageable) entity).setBaby();
        if (mob.isAngry()) {
            if (entity instanceof Wolf)
                ((Wolf) entity).setAngry(true);
            else if (entity instanceof PigZombie)
                ((PigZombie) entity).setAngry(true);
        }
        if (mob.isGlowing())
            entity.setGlowing(true);

        // An entity without equipment skips all gear, but the stats above have already been
        // applied.
        EntityEquipment equipment = entity.getEquipment();
        if (equipment == null)
            return;
        // A slot is filled only when the definition names an item the item service knows; an unset
        // or unknown id leaves the entity's own gear in that slot.
        ItemStack helmet = getItem(mob.getHelmet());
        if (helmet != null)
            equipment.setHelmet(helmet);
        ItemStack chestplate = getItem(mob.getChestplate());
        if (chestplate != null)
            equipment.setChestplate(chestplate);
        ItemStack leggings = getItem(mob.getLeggings());
        if (leggings != null)
            equipment.setLeggings(leggings);
        ItemStack boots = getItem(mob.getBoots());
        if (boots != null)
            equipment.setBoots(boots);
        ItemStack hand = getItem(mob.getHand());
        if (hand != null)
            equipment.setItemInMainHand(hand);
    }

    /**
     * Attributes the entity lacks are skipped instead of failing, so one definition can be used
     * for several entity types.
     */
    private void setAttribute(LivingEntity entity, Attribute attribute, double value) {
        AttributeInstance instance = entity.getAttribute(attribute);
        if (instance != null)
            instance.setBaseValue(value);
    }

    private ItemStack getItem(String itemId) {
        if (itemId == null)
            return null;
        DefaultItem item = this.itemService.getItem(itemId);
        // Each call yields a separate stack, so one entity's gear or one drop's amount never
        // shares a stack object with another.
        return item == null || item.getItem() == null ? null : item.getItem().clone();
    }

    /**
     * The drops of the mob's "<item> <amount> <chance>" lines; lines naming an unknown item are
     * left out.
     */
    @Override
    public HashMap<ItemStack, Double> getDrops(String mobId) {
        HashMap<ItemStack, Double> drops = new HashMap<>();
        DefaultMob mob = getMob(mobId);
        if (mob == null)
            return drops;
        for (String line : mob.getDrops()) {
            // Fields are split on single spaces, e.g. "bone 2 0.5" gives item "bone", amount 2 and
            // chance 0.5. Fields after the third are ignored, and a line with fewer than three is
            // skipped.
            String[] parts = line.split(" ");
            if (parts.length < 3)
                continue;
            // A non-numeric amount or chance makes the catch below skip just that line.
            try {
                int amount = Integer.parseInt(parts[1]);
                double chance = Double.parseDouble(parts[2]);
                ItemStack item;
                // The path-finder name, matched ignoring case, builds an item from the configured
                // path material and marks it with Statics.setPathFinderMeta. If the material name
                // is unknown, the line is skipped.
                if (parts[0].equalsIgnoreCase(Statics.PATH_FINDER_NAME)) {
                    Material material = Material.matchMaterial(this.configService.getPathMaterial());
                    if (material == null)
                        continue;
                    item = new ItemStack(material);
                    Statics.setPathFinderMeta(item);
                } else {
                    item = getItem(parts[0]);
                    if (item == null)
                        continue;
                }
                item.setAmount(amount);
                // Stacks are the map keys, so two lines that give equal stacks (same item and
                // amount) keep only the later chance.
                drops.put(item, chance);
            } catch (NumberFormatException ignored) {
            }
        }
        return drops;
    }

    @Override
    public LifeCycle getLifeCycle(UUID entityId) {
        return this.lifeCycles.get(entityId);
    }

    /**
     * The nearest living boss among the mobs registered with the bloodmoon of the player's world.
     */
    @Override
    public LivingEntity getNearbyBoss(Player player) {
        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        // Only the mobs registered with the bloodmoon of the player's world are searched. Entities
        // that are no longer valid, or that are in another world, are passed over.
        for (LivingEntity entity : this.bloodmoonService.getBloodmoon(player.getWorld()).getRegisteredMobs().values()) {
            if (!entity.isValid() || entity.getWorld() != player.getWorld())
                continue;
            DefaultMob mob = getMob(entity);
            if (mob == null || !mob.isBoss())
                continue;
            // Squared distances keep the same order as real ones, e.g. 9 (3 blocks) beats 16 (4
            // blocks), with no square root needed.
            double distance = entity.getLocation().distanceSquared(player.getLocation());
            if (distance < nearestDistance) {
                nearest = entity;
                nearestDistance = distance;
            }
        }
        // Returns null when no valid boss is found.
        return nearest;
    }

    @Override
    public boolean isValidEntityType(String type) {
        EntityType entityType = Statics.getEntityType(type);
        // Only living, spawnable types other than PLAYER pass; a name that Statics.getEntityType
        // cannot resolve gives false.
        return entityType != null && entityType != EntityType.PLAYER && entityType.isAlive() && entityType.isSpawnable();
    }

    @Override
    public HashMap<UUID, Long> getPathDelays() {
        // The live map is returned, so callers' puts and removes change this service's state
        // directly.
        return this.pathDelays;
    }

    @Override
    public void resetLifeCycles() {
        this.lifeCycles.clear();
    }

    @Override
    public void resetPathDelays() {
        this.pathDelays.clear();
    }

    @Override
    public Plugin getPlugin() {
        return this.mobRepository.getPlugin();
    }

    @Override
    public void reloadConfig() {
        this.mobRepository.reloadConfig();
    }

    @Override
    public Set<String> get() {
        // Ids are collected from the full definitions, the same way LifeCycleService.get does it.
        Set<String> ids = new HashSet<>();
        for (DefaultMob mob : getAllMobs())
            ids.add(mob.getMobID());
        return ids;
    }
}
