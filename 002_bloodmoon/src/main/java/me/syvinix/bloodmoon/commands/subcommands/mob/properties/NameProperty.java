package me.syvinix.bloodmoon.commands.subcommands.mob.properties;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IMobCommandProperty;

import org.bukkit.entity.EntityType;

/**
 * Display name. Any text is accepted.
 */
public class NameProperty extends AbstractStringProperty implements IMobCommandProperty<String, DefaultMob> {
    @Override
    public String getProperyUsage() {
        return "/bloodmoon mob set name <mobID> <name>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        // Passed to setName unchanged, with no length or character check here.
        mob.setName(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }

}
