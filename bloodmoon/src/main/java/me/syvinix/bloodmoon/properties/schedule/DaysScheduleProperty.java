/*
 * Parses and checks the days argument of the schedule set command, then copies it onto a schedule.
 * isValidPropertyValue must run first, because getValue and setValue only read the number it
 * stored.
 */
package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Days between two bloodmoons of a repeating schedule, at least 1.
 */
public class DaysScheduleProperty implements IScheduleCommandProperty<Integer> {

    private int value;

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set days <world> <days>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        try {
            this.value = Integer.parseInt(value);
        } catch (Exception e) {
            return false;
        }
        // A number that parses is stored even when it is rejected, so "0" leaves value at 0 and
        // returns false, while text that fails to parse keeps the earlier value.
        return this.value >= 1;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setDays(this.value);
    }
}
