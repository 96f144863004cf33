/*
 * Strikes lightning at a point taken from Statics.getLocation around a LivingEntity, using a
 * radius given as text. Unlike the other actions, it reads that radius from its own stored args,
 * not from the object passed in. So setArgs must be called with valid arguments before
 * executeAction runs.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import lombok.Getter;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class LightningAction implements IBloodmoonAction {

    @Getter private String[] args;

    @Override
    public void executeAction(Object obj) {

        if(!(obj instanceof LivingEntity)) return;

        LivingEntity entity = (LivingEntity) obj;

        // The strike point comes from Statics.getLocation with the radius in the first arg.
        Location location = Statics.getLocation(entity.getLocation(), Integer.parseInt(args[0]));
        // strikeLightning makes a real strike, which can damage entities and start fires, not just
        // a visual effect.
        entity.getWorld().strikeLightning(location);
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.LIGHTNING_ACTION;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        // executeAction parses args[0] without a try, so it depends on the stored arguments having
        // passed this check.
        try {
            Integer.parseInt(args[0]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <radius>", Statics.LIGHTNING_ACTION);
    }
}
