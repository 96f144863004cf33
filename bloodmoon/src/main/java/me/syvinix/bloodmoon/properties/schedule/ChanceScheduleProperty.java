/*
 * Parses the chance as a double, keeps it, and accepts it only within 0 to 100 inclusive. setValue
 * then writes the kept value to the schedule, so a check must come first.
 */
package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Chance in percent, 0 to 100, that the bloodmoon happens when the schedule is due.
 */
public class ChanceScheduleProperty implements IScheduleCommandProperty<Double> {

    private double value;

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set chance <world> <0-100>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        try {
            this.value = Double.parseDouble(value);
        } catch (Exception e) {
            return false;
        }
        // A value out of range, like 150, is still stored and only reported as invalid.
        return this.value >= 0 && this.value <= 100;
    }

    @Override
    public Double getValue() {
        return this.value;
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setChance(this.value);
    }
}
