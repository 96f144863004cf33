// Stand-in for the Bukkit API (org.bukkit.event.weather.LightningStrikeEvent), for running the plug-in without a server.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.entity.LightningStrike;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class LightningStrikeEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    /**
     * No method here sets this flag, so isCancelled stays false; Bukkit's event has setCancelled.
     */
    private boolean cancelled;
    private final World world;
    private final LightningStrike bolt;

    public LightningStrikeEvent(World world, LightningStrike bolt) {
        this.world = world;
        this.bolt = bolt;
    }

    public World getWorld() {
        return world;
    }

    public LightningStrike getLightning() {
        return bolt;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
