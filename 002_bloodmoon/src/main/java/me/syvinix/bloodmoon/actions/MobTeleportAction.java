package me.syvinix.bloodmoon.actions;

import me.syvinix.bloodmoon.interfaces.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class MobTeleportAction implements IBloodmoonAction {

    private String[] args;

    /**
     * Expects an Object[] of location, entity and radius string. Anything else, or fewer than
     * three elements, is ignored.
     */
    @Override
    public void executeAction(Object param) {
        if(!(param instanceof Object[]))
            return;
        Object[] arr= (Object[]) param;

        if(arr.length < 3)
            return;

        // A wrong element type or an unparsable radius is swallowed, so the entity simply stays
        // put.
        try{
            Location loc = (Location) arr[0];
            LivingEntity entity = (LivingEntity) arr[1];
            int radius = Integer.parseInt((String) arr[2]);
            entity.teleport(Statics.getLocation(loc, radius));
        }catch (Exception ex){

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

    @Override
    public boolean isValidArgs(String[] args) {
        // Only args[0] is checked, as an int. An empty array fails through the caught index
        // exception.
        try{
            int i = Integer.parseInt(args[0]);
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <radius>", getName());
    }
}
