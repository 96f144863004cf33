// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager), for running the plug-in without a server.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    boolean isPluginEnabled(String name);

    /** Registers every @EventHandler method of the listener. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls the matching handlers in priority order, LOWEST to MONITOR. */
    void callEvent(Event event);
}
