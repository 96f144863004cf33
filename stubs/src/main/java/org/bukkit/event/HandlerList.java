// Stand-in for the Bukkit API (org.bukkit.event.HandlerList), for running the plug-in without a server.
package org.bukkit.event;

/** What every event type exposes through getHandlers()/getHandlerList(); the stand-in PluginManager keeps the registrations. */
public class HandlerList {
}
