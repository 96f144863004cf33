/*
 * Custom Bukkit event carrying the bloodmoon that starts, with the static handler list Bukkit
 * requires.
 */
package me.syvinix.bloodmoon.events;

import me.syvinix.bloodmoon.models.Bloodmoon;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BloodmoonStartEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Bloodmoon bloodmoon;

    public BloodmoonStartEvent(Bloodmoon bloodmoon) {
        this.bloodmoon = bloodmoon;
    }

    public Bloodmoon getBloodmoon() {
        return bloodmoon;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
