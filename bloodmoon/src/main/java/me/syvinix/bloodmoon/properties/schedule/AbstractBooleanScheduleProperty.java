/*
 * Stores the parsed boolean and accepts only true or false, in any case. Subclasses add the usage
 * text and apply the value to a schedule.
 */
package me.syvinix.bloodmoon.properties.schedule;

import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;

/**
 * Shared parsing of the true|false schedule properties.
 */
public abstract class AbstractBooleanScheduleProperty implements IScheduleCommandProperty<Boolean> {

    private boolean value;

    @Override
    public boolean isValidPropertyValue(String value) {
        // parseBoolean gives false for any text but true, so "yes" stores false and is then
        // rejected.
        this.value = Boolean.parseBoolean(value);
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
