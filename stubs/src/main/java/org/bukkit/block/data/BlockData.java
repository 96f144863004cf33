// Stand-in for the Bukkit API (org.bukkit.block.data.BlockData), for running the plug-in without a server.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {

    Material getMaterial();

    BlockData clone();
}
