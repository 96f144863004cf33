// Stand-in for the Bukkit API (org.bukkit.entity.Zombie), for running the plug-in without a server.
package org.bukkit.entity;

public interface Zombie extends Monster, Ageable {
}
