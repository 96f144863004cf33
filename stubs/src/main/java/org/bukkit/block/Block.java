// Stand-in for the Bukkit API (org.bukkit.block.Block), for running the plug-in without a server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {

    Material getType();

    World getWorld();

    Location getLocation();

    BlockState getState();

    BlockData getBlockData();
}
