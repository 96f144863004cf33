// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity), for running the plug-in without a server.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {

    double getHealth();

    /** @throws IllegalArgumentException outside 0..max health; 0 kills the entity */
    void setHealth(double health);

    void damage(double amount, Entity source);

    AttributeInstance getAttribute(Attribute attribute);

    Player getKiller();

    EntityEquipment getEquipment();

    boolean addPotionEffect(PotionEffect effect);

    boolean hasPotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}
