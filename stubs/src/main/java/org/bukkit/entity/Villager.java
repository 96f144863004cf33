// Stand-in for the Bukkit API (org.bukkit.entity.Villager), for running the plug-in without a server.
package org.bukkit.entity;

public interface Villager extends Ageable {
}
