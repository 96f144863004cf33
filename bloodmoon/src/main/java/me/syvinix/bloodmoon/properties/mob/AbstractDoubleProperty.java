/*
 * Parses command text into a Double for mob properties. isValidPropertyValue stores the number and
 * getValue returns it. Subclasses override the usage, setter and type-check methods, which throw
 * UnsupportedOperationException here.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    /**
     * Returned by getValue until a parse succeeds.
     */
    private Double value = 20.0;

    @Override
    public String getPropertyUsage() {
        //not needed
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        try {
            // On a failed parse such as "abc" the assignment never happens, so the previous value
            // is kept and false is returned. A null input also ends in the catch.
            this.value = Double.parseDouble(value);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public Double getValue() {
        return this.value;
    }

    @Override
    public void setValue(DefaultMob mob) {
        //not needed
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        //not needed
        throw new UnsupportedOperationException();
    }
}
