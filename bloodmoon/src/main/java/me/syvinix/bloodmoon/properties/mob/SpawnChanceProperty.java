/*
 * Spawn chance for mobs: AbstractDoubleProperty parses the number and setValue stores it on the
 * mob through setPercentage.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class SpawnChanceProperty extends AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set spawnchance <mobID> <double>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // With no earlier parse this writes the inherited default of 20.0. No range such as 0 to
        // 100 is enforced here.
        mob.setPercentage(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Valid for all entity types.
        return true;
    }
}
