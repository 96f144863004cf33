// Stand-in for the Bukkit API (org.bukkit.block.data.Ageable), for running the plug-in without a server.
package org.bukkit.block.data;

public interface Ageable extends BlockData {

    int getAge();

    int getMaximumAge();
}
