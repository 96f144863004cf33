/*
 * Stores raw command text as a String mob property value. Every input is accepted and kept, and
 * subclasses provide the usage text, the setter and the mob type check, which throw
 * UnsupportedOperationException here.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class AbstractStringProperty implements IMobCommandProperty<String, DefaultMob> {
    /**
     * Empty until isValidPropertyValue is called.
     */
    private String value = "";

    @Override
    public String getPropertyUsage() {
        //not needed
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // Stored as given, with no trimming or length check, so whatever text the command passed
        // becomes the value.
        this.value = value;
        //this is a string so basically any value is valid
        return true;
    }

    @Override
    public String getValue() {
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
