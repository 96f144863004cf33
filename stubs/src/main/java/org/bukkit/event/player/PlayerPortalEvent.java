// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerPortalEvent), for running the plug-in without a server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerPortalEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;
    private final Location to;

    /**
     * Drops from, which Bukkit returns from getFrom; Bukkit also lets setTo replace to.
     */
    public PlayerPortalEvent(Player player, Location from, Location to) {
        super(player);
        this.to = to;
    }

    public Location getTo() {
        return to;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
