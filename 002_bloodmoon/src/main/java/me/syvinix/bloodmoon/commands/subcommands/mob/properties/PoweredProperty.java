package me.syvinix.bloodmoon.commands.subcommands.mob.properties;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

/**
 * Powered flag for creepers.
 */
public class PoweredProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getProperyUsage() {
        return "/bloodmoon mob set powered <mobID> <true|false>";
    }
    
    @Override
    public void setValue(DefaultMob mob) {
        mob.setPowered(this.getValue());

    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Only creepers accept this property. The value comes from the last boolean parse and
        // defaults to false.
        return type == Statics.getEntityType("CREEPER");
    }
}
