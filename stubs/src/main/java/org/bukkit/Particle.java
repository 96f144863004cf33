// Stand-in for the Bukkit API (org.bukkit.Particle), for running the plug-in without a server.
package org.bukkit;

public enum Particle {
    SMOKE_NORMAL,
    SMOKE_LARGE,
    CLOUD,
    FLAME,
    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    REDSTONE,
    SPELL_WITCH,
    PORTAL,
    CRIT,
    HEART,
    VILLAGER_HAPPY,
    TOTEM,
    END_ROD,
    LAVA
}
