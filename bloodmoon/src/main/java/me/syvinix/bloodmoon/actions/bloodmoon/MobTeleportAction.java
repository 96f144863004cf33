/*
 * Teleports a living entity, as a bloodmoon action, to a point that Statics.getLocation picks from
 * a given origin and a configured radius.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class MobTeleportAction implements IBloodmoonAction {

    private String[] args;

    /**
     * Expects an Object[] of origin Location, the entity and the radius as a string. The origin is
     * passed separately from the entity, and casts and parsing happen before teleport, so bad data
     * leaves the entity in place.
     */
    @Override
    public void executeAction(Object action_data) {

        if(!(action_data instanceof Object[]))
            return;

        Object[] data = (Object[]) action_data;

        if(data.length < 3)
            return;

        try {

            Location entityLocation = (Location) data[0];
            LivingEntity livingEntity = (LivingEntity) data[1];
            int radius = Integer.parseInt((String)data[2]);
            Location targetLocation = Statics.getLocation(entityLocation, radius);

            // Locate target and teleport entity
            livingEntity.teleport(targetLocation);
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.TELEPORT_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    /**
     * Only the first argument is checked, so extra arguments still pass.
     */
    @Override
    public boolean isValidArgs(String[] args) {

        try{
            // <radius>
            int radius = Integer.parseInt(args[0]);

            return true;
        }
        catch (Exception e) {
            return false;
        }

    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <radius>", Statics.TELEPORT_ACTION);
    }
}
