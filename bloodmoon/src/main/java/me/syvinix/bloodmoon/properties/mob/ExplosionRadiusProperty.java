/*
 * Integer explosion radius for creepers. isValidPropertyValue parses and stores the radius,
 * getValue exposes it, and setValue writes it to a DefaultMob, so parsing has to run before
 * setValue.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

public class ExplosionRadiusProperty implements IMobCommandProperty<Integer, DefaultMob> {
    /**
     * Starts at 0 and keeps its last good value when a later parse fails.
     */
    private int radius;
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set explosionradius <mobID> <radius>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        try {
            // Integer.parseInt rejects decimals like "2.5", surrounding spaces and values past int
            // range such as "2147483648". Each of these returns false.
            radius = Integer.parseInt(value);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public Integer getValue() {
        return radius;
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setExplosionRadius(radius);
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Limited to the CREEPER type.
        return type == Statics.getEntityType("CREEPER");
    }
}
