/*
 * Sets a mob's helmet to the item id stored by the last isValidPropertyValue call. It adds only
 * the usage text and the setter to the shared item property.
 */
package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

/**
 * The mob's helmet, given as a stored item id.
 */
public class HelmetProperty extends AbstractItemProperty {

    public HelmetProperty(IItemService itemService) {
        super(itemService);
    }

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set helmet <mobID> <item>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setHelmet(this.getValue());
    }
}
