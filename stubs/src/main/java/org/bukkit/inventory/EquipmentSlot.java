// Stand-in for the Bukkit API (org.bukkit.inventory.EquipmentSlot), for running the plug-in without a server.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
