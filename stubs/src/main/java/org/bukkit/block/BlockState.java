// Stand-in for the Bukkit API (org.bukkit.block.BlockState), for running the plug-in without a server.
package org.bukkit.block;

/** A snapshot of a block; update() writes it back. */
public interface BlockState {

    boolean update();
}
