package me.syvinix.bloodmoon.commands.subcommands.mob.properties;

import io.lumine.xikage.mythicmobs.MythicMobs;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IMobCommandProperty;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;

/**
 * Name of a MythicMobs mob. The value starts as null.
 */
public class MythicProperty implements IMobCommandProperty<String, DefaultMob> {

    String value = null;
    @Override
    public String getProperyUsage() {
        return "/bloodmoon mob set mythicmob <mobID> <mythicmobs name>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // The plugin check comes first so the MythicMobs API is reached only when that plugin is
        // loaded. Without it, every name is rejected and the value is left unchanged.
        if(Bukkit.getPluginManager().getPlugin("MythicMobs") != null)
        {
            this.value = value;
            return MythicMobs.inst().getMobManager().getMobNames().contains(value);
        }
        return false;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setMythicMob(value);
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }
}
