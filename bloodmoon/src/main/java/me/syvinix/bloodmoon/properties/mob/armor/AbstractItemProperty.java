/*
 * Subclasses supply the usage text and the DefaultMob setter. This base stores the item id during
 * validation and allows every entity type. isValidPropertyValue must run before setValue, because
 * setValue reads the id stored there.
 */
package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

import org.bukkit.entity.EntityType;

/**
 * Shared part of the equipment properties: the value is the id of a stored item.
 */
public abstract class AbstractItemProperty implements IMobCommandProperty<String, DefaultMob> {

    private final IItemService itemService;
    private String value;

    protected AbstractItemProperty(IItemService itemService) {
        this.itemService = itemService;
    }

    @Override
    public boolean isValidPropertyValue(String value) {
        // The id is stored even when no item matches, so a rejected id stays in getValue until the
        // next check.
        this.value = value;
        return itemService.getItem(value) != null;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean isValidPropertyForMobType(EntityType type) {
        return true;
    }
}
