package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Whether a repeat draws the days left at random, from 1 up to the schedule's days.
 */
public class RandomScheduleProperty extends AbstractBooleanScheduleProperty {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set random <world> <true|false>";
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setRandom(this.getValue());
    }
}
