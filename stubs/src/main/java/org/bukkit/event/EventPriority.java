// Stand-in for the Bukkit API (org.bukkit.event.EventPriority), for running the plug-in without a server.
package org.bukkit.event;

/** Handlers run in declaration order: LOWEST first, MONITOR last. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
