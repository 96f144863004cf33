/*
 * Sets a mob's leggings to the item id stored by the last isValidPropertyValue call. It adds only
 * the usage text and the setter to the shared item property.
 */
package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

/**
 * The mob's leggings, given as a stored item id.
 */
public class LeggingsProperty extends AbstractItemProperty {

    public LeggingsProperty(IItemService itemService) {
        super(itemService);
    }

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set leggings <mobID> <item>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setLeggings(this.getValue());
    }
}
