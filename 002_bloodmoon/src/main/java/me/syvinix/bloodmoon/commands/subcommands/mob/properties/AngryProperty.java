package me.syvinix.bloodmoon.commands.subcommands.mob.properties;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

/**
 * Angry flag, applied through setAngry using the boolean parsed by the parent class.
 */
public class AngryProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getProperyUsage() {
        return "/bloodmoon mob set angry <mob name> <true|false>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setAngry(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Only wolves and pig zombies accept this property.
        return (type == Statics.getEntityType("WOLF")  || type == Statics.getEntityType("PIG_ZOMBIE"));
    }
}
