/*
 * Sets a mob's chestplate to the item id kept by the last isValidPropertyValue call. Only the
 * usage text and the setter are added to the shared item property.
 */
package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

/**
 * The mob's chestplate, given as a stored item id.
 */
public class ChestplateProperty extends AbstractItemProperty {

    public ChestplateProperty(IItemService itemService) {
        super(itemService);
    }

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set chestplate <mobID> <item>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setChestplate(this.getValue());
    }
}
