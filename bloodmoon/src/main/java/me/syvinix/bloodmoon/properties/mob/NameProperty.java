/*
 * Display name for mobs: AbstractStringProperty accepts and stores any text, and setValue passes
 * it to DefaultMob.setName.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class NameProperty extends AbstractStringProperty implements IMobCommandProperty<String, DefaultMob> {
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set name <mobID> <name>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // An empty string is passed when nothing was parsed first.
        mob.setName(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        // Every entity type can be named.
        return true;
    }

}
