// Stand-in for the Bukkit API (org.bukkit.entity.Ageable), for running the plug-in without a server.
package org.bukkit.entity;

public interface Ageable extends Creature {

    void setBaby();

    boolean isAdult();
}
