// Stand-in for the Bukkit API (org.bukkit.event.Event), for running the plug-in without a server.
package org.bukkit.event;

public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public abstract HandlerList getHandlers();
}
