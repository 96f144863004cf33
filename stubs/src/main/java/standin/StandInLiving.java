// Stand-in for a Bukkit living entity (org.bukkit.entity.LivingEntity), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A living entity. It also holds the state of the mob sub-interfaces (baby, powered, size, angry, ...);
 * the classes in StandInMobs expose the part their interface has.
 */
public class StandInLiving extends StandInEntity implements LivingEntity {

    private static final Random RANDOM = new Random();

    private final Map<Attribute, Attr> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final StandInInventory equipment = new StandInInventory();
    private double health;
    private boolean dead;
    private Player killer;
    private boolean baby;
    private boolean powered;
    private int explosionRadius = 3;
    private int size = 1;
    private boolean angry;

    private static final class Attr implements AttributeInstance {
        private double base;

        Attr(double base) {
            this.base = base;
        }

        @Override
        public double getBaseValue() {
            return base;
        }

        @Override
        public void setBaseValue(double value) {
            base = value;
        }

        @Override
        public double getValue() {
            // Gives the base value as it is; a server adds the attribute's modifiers on top.
            return base;
        }
    }

    StandInLiving(StandInServer server, EntityType type, Location location, UUID uniqueId) {
        super(server, type, location, uniqueId);
        boolean player = type == EntityType.PLAYER;
        attributes.put(Attribute.GENERIC_MAX_HEALTH, new Attr(StandInMobs.defaultHealth(type)));
        attributes.put(Attribute.GENERIC_MOVEMENT_SPEED, new Attr(player ? 0.1 : 0.25));
        attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new Attr(player ? 1 : 3));
        attributes.put(Attribute.GENERIC_FOLLOW_RANGE, new Attr(32));
        attributes.put(Attribute.GENERIC_ARMOR, new Attr(0));
        attributes.put(Attribute.GENERIC_KNOCKBACK_RESISTANCE, new Attr(0));
        this.health = StandInMobs.defaultHealth(type);
    }

    double maxHealth() {
        return attributes.get(Attribute.GENERIC_MAX_HEALTH).getValue();
    }

    @Override
    public double getHealth() {
        return Math.min(health, maxHealth());
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth()) {
            throw new IllegalArgumentException("Health value (" + health + ") must be between 0 and " + maxHealth());
        }
        this.health = health;
        if (health == 0) {
            die();
        }
    }

    /** Fires EntityDamageByEntityEvent and applies its damage unless it is cancelled. */
    @Override
    public void damage(double amount, Entity source) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            server.print("[damage cancelled] " + label());
        } else {
            // The event's damage comes off health unchanged; a server also lowers it for armour
            // and effects.
            applyDamage(event.getDamage(), source);
        }
    }

    /** Lowers health without an event; a player source (or a player's projectile) becomes the killer. */
    void applyDamage(double amount, Entity source) {
        if (!isValid()) {
            return;
        }
        if (source instanceof Projectile && ((Projectile) source).getShooter() instanceof Player) {
            killer = (Player) ((Projectile) source).getShooter();
        } else if (source instanceof Player) {
            killer = (Player) source;
        }
        double before = getHealth();
        health = Math.max(0, before - amount);
        server.print(String.format(Locale.ROOT, "[damage] %s took %.1f (%.1f -> %.1f)", label(), amount, before, health));
        if (health == 0) {
            die();
        }
    }

    /** Dies: fires the death event with the drops, then leaves the world (players respawn). */
    void die() {
        if (dead || isRemoved()) {
            return;
        }
        dead = true;
        health = 0;
        server.print("[death] " + label() + (killer == null ? "" : " killed by " + killer.getName()));
        List<ItemStack> drops = deathDrops();
        EntityDeathEvent event = deathEvent(drops);
        Bukkit.getPluginManager().callEvent(event);
        afterDeath(event);
    }

    List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<>();
        // One of each listed material always drops; on a server, loot tables vary the amounts and
        // can leave some items out.
        for (Material material : StandInMobs.defaultDrops(getType())) {
            drops.add(new ItemStack(material));
        }
        drops.addAll(equipment.equipmentDrops(RANDOM));
        return drops;
    }

    EntityDeathEvent deathEvent(List<ItemStack> drops) {
        return new EntityDeathEvent(this, drops);
    }

    void afterDeath(EntityDeathEvent event) {
        remove();
        // Drops are only printed; nothing is put into the world as items.
        printDrops(event.getDrops());
    }

    void printDrops(List<ItemStack> drops) {
        List<String> items = new ArrayList<>();
        drops.forEach(item -> items.add(item.toString()));
        server.print("[drops] " + label() + ": " + (items.isEmpty() ? "none" : String.join(", ", items)));
    }

    /** Back to full health after a death (players respawn). */
    void revive() {
        dead = false;
        killer = null;
        health = maxHealth();
        effects.clear();
    }

    void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public boolean isDead() {
        return dead || super.isDead();
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // An effect stays until revive clears the map, because nothing here counts its duration
        // down as a server does.
        effects.put(effect.getType(), effect);
        server.print("[effect] " + label() + " + " + effect);
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public void setBaby() {
        baby = true;
    }

    public boolean isAdult() {
        return !baby;
    }

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public int getExplosionRadius() {
        return explosionRadius;
    }

    public void setExplosionRadius(int radius) {
        this.explosionRadius = radius;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}
