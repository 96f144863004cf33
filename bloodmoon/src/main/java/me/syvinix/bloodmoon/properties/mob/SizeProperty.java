/*
 * Integer size for slimes and magma cubes. isValidPropertyValue parses and keeps the size,
 * getValue returns it and setValue copies it onto a DefaultMob, so the parse must happen first.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

public class SizeProperty implements IMobCommandProperty<Integer, DefaultMob> {

    /**
     * Zero until a parse succeeds. A failed parse leaves the previous size in place.
     */
    private int size;

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set size <mobID> <size>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        try {
            // Any int text passes, including "0" or "-3", because no range is checked. "big" or
            // "1.5" returns false.
            size = Integer.parseInt(value);
            return true;
        }catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public Integer getValue() {
        return size;
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setSize(size);
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Only SLIME and MAGMA_CUBE are accepted.
        return (type == Statics.getEntityType("SLIME") || type == Statics.getEntityType("MAGMA_CUBE"));
    }
}
