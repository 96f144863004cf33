// Stand-in for the Bukkit API (org.bukkit.block.Sign), for running the plug-in without a server.
package org.bukkit.block;

public interface Sign extends BlockState {

    String[] getLines();

    void setLine(int index, String line);
}
