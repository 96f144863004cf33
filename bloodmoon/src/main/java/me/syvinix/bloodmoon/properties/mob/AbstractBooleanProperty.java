/*
 * Holds a boolean parsed from command text for mob properties. isValidPropertyValue stores the
 * parsed value and getValue returns it. Subclasses supply the usage text, the mob setter and the
 * type check, which throw UnsupportedOperationException here.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {
    /**
     * Stays false until isValidPropertyValue runs, so getValue before any parse returns false.
     */
    private boolean value = false;

    @Override
    public String getPropertyUsage() {
        //not needed
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // The value is assigned before the check, so "TRUE" stores true, while "yes" stores false
        // and the method returns false.
        this.value = Boolean.parseBoolean(value);
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }

    @Override
    public void setValue(DefaultMob instance) {
        //not needed
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        //not needed
        throw new UnsupportedOperationException();
    }
}
