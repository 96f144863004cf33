package me.syvinix.bloodmoon.commands.subcommands.mob.properties;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IMobCommandProperty;

import org.bukkit.entity.EntityType;

/**
 * Damage setting, allowed for every mob type.
 */
public class DamageProperty extends AbstractDoubleProperty implements IMobCommandProperty<Double, DefaultMob> {
    @Override
    public String getProperyUsage() {
        return "/bloodmoon mob set damage <mobID> <double>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // There is no range check here, so negative values and NaN reach setDamage.
        mob.setDamage(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }

}
