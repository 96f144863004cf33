// Stand-in for the Bukkit API (org.bukkit.entity.Skeleton), for running the plug-in without a server.
package org.bukkit.entity;

public interface Skeleton extends Monster {
}
