package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

/**
 * Message sent on the day of the bloodmoon, checked like the days-left message. It may use
 * %world%, %days% and %chance%.
 */
public class TonightMessageScheduleProperty extends DaysLeftMessageScheduleProperty {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon schedule set tonight-msg <world> <message>";
    }

    @Override
    public void setValue(BloodmoonSchedule schedule) {
        schedule.setTonightMessage(this.value);
    }
}
