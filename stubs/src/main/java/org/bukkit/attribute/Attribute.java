// Stand-in for the Bukkit API (org.bukkit.attribute.Attribute), for running the plug-in without a server.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH,
    GENERIC_MOVEMENT_SPEED,
    GENERIC_ATTACK_DAMAGE,
    GENERIC_FOLLOW_RANGE,
    GENERIC_ARMOR,
    GENERIC_KNOCKBACK_RESISTANCE
}
