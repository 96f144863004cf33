/*
 * Command property that links a mob to a MythicMobs mob: the name is checked against the loaded
 * MythicMobs mob names, held in a field, and then copied onto a DefaultMob by setValue.
 */
package me.syvinix.bloodmoon.properties.mob;

import io.lumine.mythic.api.MythicProvider;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;

public class MythicProperty implements IMobCommandProperty<String, DefaultMob> {
    String value = null;


    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set mythicmob <mobID> <mythicmobs name>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // The name is stored before the check, so getValue and setValue see it even when it is not
        // a known MythicMobs name. When the plugin is not enabled, nothing is stored and false is
        // returned.
        if (Bukkit.getPluginManager().isPluginEnabled("MythicMobs")) {
            this.value = value;
            return MythicProvider.get().getMobManager().getMobNames().contains(value);
        }
        return false;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setMythicMob(this.value);
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }


}
