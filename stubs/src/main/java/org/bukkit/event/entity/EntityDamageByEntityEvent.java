// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageByEntityEvent), for running the plug-in without a server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageByEntityEvent extends EntityEvent implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;
    private final Entity damager;
    /**
     * The damage is fixed when the event is built; Bukkit's damage event lets listeners change it
     * with setDamage.
     */
    private final double damage;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage) {
        super(damagee);
        this.damager = damager;
        this.damage = damage;
    }

    public Entity getDamager() {
        return damager;
    }

    public double getDamage() {
        return damage;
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
