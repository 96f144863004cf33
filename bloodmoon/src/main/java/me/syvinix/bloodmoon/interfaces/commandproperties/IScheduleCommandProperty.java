/*
 * A schedule property: a string value is checked, read back as T and applied to a
 * BloodmoonSchedule.
 */
package me.syvinix.bloodmoon.interfaces.commandproperties;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

public interface IScheduleCommandProperty<T> {

    String getPropertyUsage();

    boolean isValidPropertyValue(String value);

    T getValue();

    void setValue(BloodmoonSchedule schedule);
}
