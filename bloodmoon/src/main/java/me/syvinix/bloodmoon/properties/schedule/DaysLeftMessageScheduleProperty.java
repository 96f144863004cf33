package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Message sent each day while the bloodmoon is still days away. It may use %world%, %days% and %chance%.
 */
public class DaysLeftMessageScheduleProperty implements IScheduleCommandProperty<String> {

    protected String value;

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set days-left-msg <world> <message>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        this.value = value;
        return value != null && !value.trim().isEmpty();
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setDaysLeftMessage(this.value);
    }
}
