// Stand-in for the WildStacker API (com.bgsoftware.wildstacker.api.events.EntityStackEvent), for running the plug-in without WildStacker.
package com.bgsoftware.wildstacker.api.events;

import com.bgsoftware.wildstacker.api.objects.StackedEntity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired before one stacked entity is merged into a target. */
public class EntityStackEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;
    private final StackedEntity entity;

    public EntityStackEvent(StackedEntity entity, StackedEntity target) {
        this.entity = entity;
    }

    public StackedEntity getEntity() {
        return entity;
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
