// Stand-in for the Bukkit API (org.bukkit.Difficulty), for running the plug-in without a server.
package org.bukkit;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
