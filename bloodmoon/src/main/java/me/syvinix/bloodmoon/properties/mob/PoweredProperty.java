/*
 * Boolean powered flag for creepers, parsed by AbstractBooleanProperty and applied to a DefaultMob
 * through setPowered.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

public class PoweredProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set powered <mobID> <true|false>";
    }
    
    @Override
    public void setValue(DefaultMob mob) {
        // Writes the last parsed flag, or false when isValidPropertyValue has not run.
        mob.setPowered(this.getValue());

    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Only the CREEPER type passes, the same check ExplosionRadiusProperty makes.
        return type == Statics.getEntityType("CREEPER");
    }
}
