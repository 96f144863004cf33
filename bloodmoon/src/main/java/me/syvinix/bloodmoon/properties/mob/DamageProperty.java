/*
 * Damage setting for mobs: AbstractDoubleProperty parses the number, and setValue passes it to
 * DefaultMob.setDamage.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class DamageProperty extends AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set damage <mobID> <double>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // Without an earlier successful parse this passes the inherited default of 20.0.
        mob.setDamage(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Valid for all entity types.
        return true;
    }

}
