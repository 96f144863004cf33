// Stand-in for the Bukkit API (org.bukkit.block.data.BlockData), for running the plug-in without a server.
package org.bukkit.block.data;

public interface BlockData extends Cloneable {
}
