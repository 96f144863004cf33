package me.syvinix.bloodmoon.properties.mob.armor;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

/**
 * Item in the mob's main hand, given as a stored item id.
 */
public class HandProperty extends AbstractItemProperty {

    public HandProperty(IItemService itemService) {
        super(itemService);
    }

    @Override
    public String getPropertyUsage() {
        return "/bloodmoon mob set hand <mobID> <item>";
    }

    @Override
    public void setValue(DefaultMob mob) {
        mob.setHand(this.getValue());
    }
}
