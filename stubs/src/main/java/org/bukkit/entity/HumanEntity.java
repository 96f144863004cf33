// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity), for running the plug-in without a server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {

    @Override
    String getName();

    PlayerInventory getInventory();

    /** @deprecated use getInventory().getItemInMainHand() */
    @Deprecated
    ItemStack getItemInHand();
}
