// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory), for running the plug-in without a server.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    /** Adds to matching stacks first, then empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();
}
