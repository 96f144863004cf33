/*
 * Speed setting for mobs: AbstractDoubleProperty parses the number and setValue passes it to
 * DefaultMob.setSpeed.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class SpeedProperty extends AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set speed <mobID> <double>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // Writes the inherited default of 20.0 if nothing has been parsed yet.
        mob.setSpeed(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Applies to any entity type.
        return true;
    }
}
