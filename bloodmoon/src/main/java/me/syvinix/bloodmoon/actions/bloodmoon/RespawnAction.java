/*
 * Marks a living entity with a "doRespawn" metadata flag registered under the mob service's
 * plugin. The flag is set at most once per entity, and args are stored but never affect execution,
 * so any argument list is valid.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;

public class RespawnAction implements IBloodmoonAction {

    private final IMobService mobService;
    private String[] args;

    public RespawnAction(IMobService mobService) {
        this.mobService = mobService;
    }

    @Override
    public void executeAction(Object param) {
        try{
            // A param that is not a LivingEntity throws on this cast and is swallowed by the empty
            // catch, so the call does nothing.
            LivingEntity entity = (LivingEntity) param;
            // Any existing doRespawn entry means the entity is already marked, so the method
            // returns instead of adding a second value.
            if(entity.getMetadata("doRespawn").size()!=0)
                return;
            entity.setMetadata("doRespawn", new FixedMetadataValue(mobService.getPlugin(), true));
        }catch (Exception ex){

        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.RESPAWN_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        return true;
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s", getName());

    }
}
