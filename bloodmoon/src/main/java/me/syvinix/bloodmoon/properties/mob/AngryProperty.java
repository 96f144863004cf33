/*
 * Boolean angry flag for mobs: it inherits parsing and storage from AbstractBooleanProperty and
 * writes the parsed value onto a DefaultMob through setAngry.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

public class AngryProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set angry <mob name> <true|false>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // Uses the value stored by the last isValidPropertyValue call, or false if there was none.
        mob.setAngry(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Only the WOLF and PIG_ZOMBIE types are accepted. Enum constants are compared by
        // identity.
        return (type == Statics.getEntityType("WOLF")  || type == Statics.getEntityType("PIG_ZOMBIE"));
    }
}
