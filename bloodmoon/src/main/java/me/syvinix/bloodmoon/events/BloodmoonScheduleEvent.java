/*
 * Custom Bukkit event carrying a bloodmoon and whether a command or automatic progression caused
 * it. getHandlers and the static getHandlerList return the same static list, as Bukkit's event
 * system requires.
 */
package me.syvinix.bloodmoon.events;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.models.Bloodmoon;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BloodmoonScheduleEvent extends Event {

    /**
     * Shared by every instance of this event, so registrations apply to all of them.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Bloodmoon bloodmoon;
    private final BloodmoonScheduleCause cause;

    public BloodmoonScheduleEvent(Bloodmoon bloodmoon, BloodmoonScheduleCause cause) {
        this.bloodmoon = bloodmoon;
        this.cause = cause;
    }

    public Bloodmoon getBloodmoon() {
        return bloodmoon;
    }

    public BloodmoonScheduleCause getCause() {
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
