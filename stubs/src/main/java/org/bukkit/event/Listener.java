// Stand-in for the Bukkit API (org.bukkit.event.Listener), for running the plug-in without a server.
package org.bukkit.event;

public interface Listener {
}
