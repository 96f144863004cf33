// Stand-in for the Bukkit API (org.bukkit.entity.Monster), for running the plug-in without a server.
package org.bukkit.entity;

public interface Monster extends Creature {
}
