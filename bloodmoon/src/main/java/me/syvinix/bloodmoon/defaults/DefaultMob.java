/*
 * Holds one custom mob's config entry and converts it to and from a Bukkit configuration map. The
 * map constructor reads each key leniently: a missing or non-numeric number becomes 0, a missing
 * boolean false, a missing percentage 100 and missing drops an empty list. serialize writes the
 * same keys back. The mob id is not among the map keys, so an entry read from a map has a null id
 * until setMobID is called. Drops added through addDrop go into the same list that getDrops hands
 * out.
 */
package me.syvinix.bloodmoon.defaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.entity.EntityType;

/**
 * Config entry of one custom mob. Numbers left at 0 and names left null are not applied when the
 * mob spawns. Drops are kept as "<item> <amount> <chance>" lines.
 */
@SerializableAs("DefaultMob")
public class DefaultMob implements ConfigurationSerializable {

    /**
     * Not written by serialize and not read by the map constructor, so it stays null for map-built
     * entries until setMobID sets it.
     */
    private String mobID;
    /**
     * Fixed at construction: there is no setter.
     */
    private EntityType type;
    private double health;
    private double speed;
    private double damage;
    private String name;
    /**
     * Defaults to 100 in both constructors when not given.
     */
    private double percentage;
    private int explosionRadius;
    private int size;
    private boolean baby;
    private boolean glowing;
    private boolean powered;
    private boolean angry;
    private boolean boss;
    private boolean spawnOnSurface;
    private String lifecycle;
    private String mythicMob;
    private String helmet;
    private String chestplate;
    private String leggings;
    private String boots;
    private String hand;
    private List<String> drops;

    /**
     * Every field not set here keeps its Java default (0, false or null); only percentage and
     * drops get other starting values.
     */
    public DefaultMob(String mobID, EntityType type) {
        this.mobID = mobID;
        this.type = type;
        this.percentage = 100;
        this.drops = new ArrayList<>();
    }

    /**
     * The suppression covers the unchecked cast of the drops list, whose elements are not checked
     * to be strings.
     */
    @SuppressWarnings("unchecked")
    public DefaultMob(Map<String, Object> map) {
        // A missing type reaches getEntityType as the text "null", because String.valueOf turns a
        // null object into that text.
        this.type = Statics.getEntityType(String.valueOf(map.get("type")));
        this.health = number(map, "health");
        this.speed = number(map, "speed");
        this.damage = number(map, "damage");
        // Text fields are cast directly, so a non-text value under such a key throws
        // ClassCastException.
        this.name = (String) map.get("name");
        // containsKey separates an absent key (100) from a present but non-numeric one, which
        // number turns into 0.
        this.percentage = map.containsKey("percentage") ? number(map, "percentage") : 100;
        // The int cast truncates, so a configured 2.7 becomes 2.
        this.explosionRadius = (int) number(map, "explosion-radius");
        this.size = (int) number(map, "size");
        this.baby = Boolean.TRUE.equals(map.get("baby"));
        this.glowing = Boolean.TRUE.equals(map.get("glowing"));
        this.powered = Boolean.TRUE.equals(map.get("powered"));
        this.angry = Boolean.TRUE.equals(map.get("angry"));
        this.boss = Boolean.TRUE.equals(map.get("boss"));
        this.spawnOnSurface = Boolean.TRUE.equals(map.get("surface-spawn"));
        this.lifecycle = (String) map.get("lifecycle");
        this.mythicMob = (String) map.get("mythicmob");
        this.helmet = (String) map.get("helmet");
        this.chestplate = (String) map.get("chestplate");
        this.leggings = (String) map.get("leggings");
        this.boots = (String) map.get("boots");
        this.hand = (String) map.get("hand");
        // Copying into a new ArrayList keeps the entry from sharing the list object held by the
        // source map.
        this.drops = new ArrayList<>((List<String>) map.getOrDefault("drops", new ArrayList<>()));
    }

    /**
     * Any Number subtype is accepted: an Integer 20 gives 20.0, while the text "20" gives 0.
     */
    private static double number(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        // A null type is written as a null value rather than throwing.
        map.put("type", type == null ? null : type.name());
        map.put("health", health);
        map.put("speed", speed);
        map.put("damage", damage);
        map.put("name", name);
        map.put("percentage", percentage);
        map.put("explosion-radius", explosionRadius);
        map.put("size", size);
        map.put("baby", baby);
        map.put("glowing", glowing);
        map.put("powered", powered);
        map.put("angry", angry);
        map.put("boss", boss);
        map.put("surface-spawn", spawnOnSurface);
        map.put("lifecycle", lifecycle);
        map.put("mythicmob", mythicMob);
        map.put("helmet", helmet);
        map.put("chestplate", chestplate);
        map.put("leggings", leggings);
        map.put("boots", boots);
        map.put("hand", hand);
        // The live drops list is put into the map, not a copy.
        map.put("drops", drops);
        return map;
    }

    /**
     * The chance is formatted through %s, so item "bone", amount 3 and chance 25 give "bone 3
     * 25.0". A null item throws NullPointerException.
     */
    public void addDrop(DefaultItem item, int amount, double chance) {
        drops.add(String.format("%s %d %s", item.getItemId(), amount, chance));
    }

    /**
     * Returns the live list, so a caller's changes alter this entry and what serialize writes.
     */
    public List<String> getDrops() {
        return drops;
    }

    public String getMobID() {
        return mobID;
    }

    /**
     * The only way an entry read from a map gets an id.
     */
    public void setMobID(String mobID) {
        this.mobID = mobID;
    }

    public EntityType getType() {
        return type;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getExplosionRadius() {
        return explosionRadius;
    }

    public void setExplosionRadius(int explosionRadius) {
        this.explosionRadius = explosionRadius;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }

    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }

    public boolean isSpawnOnSurface() {
        return spawnOnSurface;
    }

    public void setSpawnOnSurface(boolean spawnOnSurface) {
        this.spawnOnSurface = spawnOnSurface;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(String lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getMythicMob() {
        return mythicMob;
    }

    public void setMythicMob(String mythicMob) {
        this.mythicMob = mythicMob;
    }

    public String getHelmet() {
        return helmet;
    }

    public void setHelmet(String helmet) {
        this.helmet = helmet;
    }

    public String getChestplate() {
        return chestplate;
    }

    public void setChestplate(String chestplate) {
        this.chestplate = chestplate;
    }

    public String getLeggings() {
        return leggings;
    }

    public void setLeggings(String leggings) {
        this.leggings = leggings;
    }

    public String getBoots() {
        return boots;
    }

    public void setBoots(String boots) {
        this.boots = boots;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }
}
