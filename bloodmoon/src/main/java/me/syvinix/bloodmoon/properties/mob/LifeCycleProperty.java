/*
 * Names a lifecycle for a mob. The text is stored and checked against ILifeCycleService, and
 * setValue later writes it to a DefaultMob. The service comes in through the constructor and is
 * used only for that lookup.
 */
package me.syvinix.bloodmoon.properties.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;

import org.bukkit.entity.EntityType;

public class LifeCycleProperty implements IMobCommandProperty<String, DefaultMob> {

    private final ILifeCycleService lifeCycleService;

    /**
     * Package-private and empty until isValidPropertyValue runs.
     */
    String value = "";

    public LifeCycleProperty(ILifeCycleService lifeCycleService)
    {
        this.lifeCycleService = lifeCycleService;
    }
    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set lifecycle <mobID> <lifecycle>";
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // Stored before the lookup, so an unknown name is still kept even though false is
        // returned.
        this.value = value;
        // A name counts as valid only when the service returns a non-null cycle for it.
        return lifeCycleService.getCycle(value) != null;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setLifecycle(value);
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }
}
