// Stand-in for the Bukkit API (org.bukkit.entity.Witch), for running the plug-in without a server.
package org.bukkit.entity;

public interface Witch extends Monster {
}
