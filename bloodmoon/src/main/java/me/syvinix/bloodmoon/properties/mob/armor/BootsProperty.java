/*
 * Sets a mob's boots to the item id stored by the last isValidPropertyValue call. It adds only the
 * usage text and the setter to the shared item property.
 */
package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

/**
 * The mob's boots, given as a stored item id.
 */
public class BootsProperty extends AbstractItemProperty {

    public BootsProperty(IItemService itemService) {
        super(itemService);
    }

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set boots <mobID> <item>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setBoots(this.getValue());
    }
}
