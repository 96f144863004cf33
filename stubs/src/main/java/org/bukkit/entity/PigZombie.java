// Stand-in for the Bukkit API (org.bukkit.entity.PigZombie), for running the plug-in without a server.
package org.bukkit.entity;

public interface PigZombie extends Zombie {

    boolean isAngry();

    void setAngry(boolean angry);
}
