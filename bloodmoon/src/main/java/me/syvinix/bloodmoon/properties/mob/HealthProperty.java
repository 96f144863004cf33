/*
 * Health setting for mobs: AbstractDoubleProperty parses the command number and setValue hands it
 * to DefaultMob.setHealth.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class HealthProperty extends AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set health <mobID> <double>";
    }
    @Override
    public void setValue(DefaultMob mob) {
        // Falls back to the inherited 20.0 when no parse has succeeded.
        mob.setHealth(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Valid for every entity type.
        return true;
    }
}
