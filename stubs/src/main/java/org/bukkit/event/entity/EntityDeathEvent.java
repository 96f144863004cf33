// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDeathEvent), for running the plug-in without a server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {

    private static final HandlerList HANDLERS = new HandlerList();
    private final List<ItemStack> drops;

    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
        super(entity);
        this.drops = drops;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    /** The items that will drop; the list may be changed. */
    public List<ItemStack> getDrops() {
        return drops;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
