/*
 * Boolean baby flag for mobs, parsed by AbstractBooleanProperty and copied onto a DefaultMob by
 * setBaby, and limited to a few mob types.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.EntityType;

public class BabyProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set baby <mobID> <true|false>";
    }
    @Override
    public void setValue(DefaultMob mob) {
        // Applies whatever isValidPropertyValue last stored, so parsing must come first. Without a
        // parse the flag is false.
        mob.setBaby(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Accepts only the ZOMBIE, VILLAGER, ZOMBIE_VILLAGER and WOLF types resolved through
        // Statics and rejects any other type.
        return type == Statics.getEntityType("ZOMBIE") ||
                type == Statics.getEntityType("VILLAGER") ||
                type == Statics.getEntityType("ZOMBIE_VILLAGER") ||
                type == Statics.getEntityType("WOLF");
    }
}
