/*
 * Custom Bukkit event carrying a stopping bloodmoon and its end cause. Both handler accessors
 * return the one static list.
 */
package me.syvinix.bloodmoon.events;

import me.syvinix.bloodmoon.enums.BloodmoonEndCause;
import me.syvinix.bloodmoon.models.Bloodmoon;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BloodmoonStopEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Bloodmoon bloodmoon;
    /**
     * The end cause currently has a single possible value, DEFAULT.
     */
    private final BloodmoonEndCause cause;

    public BloodmoonStopEvent(Bloodmoon bloodmoon, BloodmoonEndCause cause) {
        this.bloodmoon = bloodmoon;
        this.cause = cause;
    }

    public Bloodmoon getBloodmoon() {
        return bloodmoon;
    }

    public BloodmoonEndCause getCause() {
        return cause;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
