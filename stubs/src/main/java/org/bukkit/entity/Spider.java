// Stand-in for the Bukkit API (org.bukkit.entity.Spider), for running the plug-in without a server.
package org.bukkit.entity;

public interface Spider extends Monster {
}
