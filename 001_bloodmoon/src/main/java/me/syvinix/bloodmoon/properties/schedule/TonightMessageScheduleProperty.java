package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Message sent on the day of the bloodmoon. It may use %world%, %days% and %chance%.
 */
public class TonightMessageScheduleProperty implements IScheduleCommandProperty<String> {

    private String value;

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set tonight-msg <world> <message>";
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
        schedule.setTonightMessage(this.value);
    }
}
