/*
 * Gives the usage text for the repeating flag and writes the boolean from the inherited getValue
 * onto a schedule's repeating setting.
 */
package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Whether the schedule starts again after its bloodmoon.
 */
public class RepeatingScheduleProperty extends AbstractBooleanScheduleProperty {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set repeating <world> <true|false>";
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setRepeating(this.getValue());
    }
}
