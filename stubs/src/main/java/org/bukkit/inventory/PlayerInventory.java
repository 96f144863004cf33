// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory), for running the plug-in without a server.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    int getHeldItemSlot();

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);

    ItemStack getLeggings();

    void setLeggings(ItemStack leggings);

    ItemStack getBoots();

    void setBoots(ItemStack boots);
}
