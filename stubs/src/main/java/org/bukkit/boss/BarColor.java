// Stand-in for the Bukkit API (org.bukkit.boss.BarColor), for running the plug-in without a server.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
