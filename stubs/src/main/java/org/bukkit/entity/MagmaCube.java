// Stand-in for the Bukkit API (org.bukkit.entity.MagmaCube), for running the plug-in without a server.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
