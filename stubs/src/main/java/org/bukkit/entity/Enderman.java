// Stand-in for the Bukkit API (org.bukkit.entity.Enderman), for running the plug-in without a server.
package org.bukkit.entity;

public interface Enderman extends Monster {
}
