// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment), for running the plug-in without a server.
package org.bukkit.inventory;

public interface EntityEquipment {

    void setItemInMainHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    void setItemInMainHandDropChance(float chance);

    void setItemInOffHandDropChance(float chance);

    void setHelmetDropChance(float chance);

    void setChestplateDropChance(float chance);

    void setLeggingsDropChance(float chance);

    void setBootsDropChance(float chance);
}
