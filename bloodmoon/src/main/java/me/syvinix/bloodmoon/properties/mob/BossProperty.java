/*
 * Boolean boss flag for mobs: AbstractBooleanProperty parses and holds the value, and setValue
 * copies it onto a DefaultMob through setBoss.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class BossProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set boss <mobID> <true|false>";
    }
    @Override
    public void setValue(DefaultMob mob) {
        mob.setBoss(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Applies to every entity type, so no type filtering happens here.
        return true;
    }

}
