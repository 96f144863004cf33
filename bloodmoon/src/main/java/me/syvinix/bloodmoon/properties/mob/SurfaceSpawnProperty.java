package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

/**
 * Whether the mob is moved up to the highest block when it replaces a spawn; for every mob type.
 */
public class SurfaceSpawnProperty extends AbstractBooleanProperty implements IMobCommandProperty<Boolean, DefaultMob> {

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set surface-spawn <mobID> <true|false>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setSpawnOnSurface(this.getValue());
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }
}
