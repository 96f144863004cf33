// Stand-in for the Bukkit API (org.bukkit.block.BlockState), for running the plug-in without a server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A snapshot of a block; update() writes it back. */
public interface BlockState {

    Block getBlock();

    Material getType();

    World getWorld();

    Location getLocation();

    boolean update();

    boolean update(boolean force);
}
