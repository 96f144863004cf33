/*
 * Creates an explosion at the entity's location, with the power taken from the string in a Tuple
 * of entity and text, then calls Statics.createExplosion at the same spot. isValidArgs applies the
 * same integer parse as executeAction, so arguments that pass validation will also parse when the
 * action runs.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import lombok.Getter;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class ExplodeAction implements IBloodmoonAction {

    @Getter private String[] args;

    @Override
    public void executeAction(Object obj) {
        if(!(obj instanceof Tuple)) return;

        LivingEntity entity;
        int radius;

        try {
            Tuple<LivingEntity, String> tuple = (Tuple<LivingEntity, String>) obj;
            entity = tuple.getFirst();
            // The parse sits inside the try, so "abc" or a Tuple of the wrong shape makes the
            // action return without exploding.
            radius = Integer.parseInt(tuple.getSecond());
        } catch (Exception ignored) {
            return;
        }

        Location location = entity.getLocation();
        // The int radius is passed as the explosion power, so "4" gives power 4.0.
        location.getWorld().createExplosion(location, radius);
        Statics.createExplosion(location);
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.EXPLODE_ACTION;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        try {
            // An empty array throws ArrayIndexOutOfBoundsException, which is caught here too, so
            // missing arguments also give false.
            Integer.parseInt(args[0]);
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <radius>", Statics.EXPLODE_ACTION);
    }
}
