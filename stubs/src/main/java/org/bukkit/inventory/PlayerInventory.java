// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory), for running the plug-in without a server.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
