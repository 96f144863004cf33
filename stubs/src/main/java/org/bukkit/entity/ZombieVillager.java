// Stand-in for the Bukkit API (org.bukkit.entity.ZombieVillager), for running the plug-in without a server.
package org.bukkit.entity;

public interface ZombieVillager extends Zombie {
}
