/*
 * Applies the last checked true or false value as the schedule's broadcasting flag; the shared
 * boolean base does the parsing.
 */
package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Whether the schedule's messages are sent to the world.
 */
public class BroadcastScheduleProperty extends AbstractBooleanScheduleProperty {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set broadcast <world> <true|false>";
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setBroadcasting(this.getValue());
    }
}
