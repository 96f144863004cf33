// Stand-in for the Bukkit API (org.bukkit.entity.Wolf), for running the plug-in without a server.
package org.bukkit.entity;

public interface Wolf extends Ageable {

    boolean isAngry();

    void setAngry(boolean angry);
}
