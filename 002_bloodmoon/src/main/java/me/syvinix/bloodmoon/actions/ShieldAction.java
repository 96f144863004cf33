package me.syvinix.bloodmoon.actions;

import me.syvinix.bloodmoon.interfaces.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class ShieldAction implements IBloodmoonAction{

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;

    private String[] args;

    public ShieldAction(IBloodmoonService bloodmoonService, IMobService mobService) {
        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
    }

    @Override
    public void executeAction(Object param) {
        // Expects an Object[] of entity, damage event and duration string. Other types or fewer
        // than three elements are ignored.
        if(!(param instanceof Object[]))
            return;
        Object[] arr= (Object[]) param;

        if(arr.length < 3)
            return;

        try{
            LivingEntity entity = (LivingEntity) arr[0];
            EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) arr[1];
            // The duration is parsed before any side effect, so a bad value leaves the event
            // uncancelled and no shield recorded.
            int duration = Integer.parseInt((String) arr[2]);
            // The steps below run in order with no rollback. A failure partway leaves the earlier
            // steps in effect.
            entity.setMetadata("shieldDuration", new FixedMetadataValue(mobService.getPlugin(), duration));
            // Cancelling blocks the damage that triggered the shield.
            event.setCancelled(true);
            Statics.createShieldEffect(entity.getLocation());
            bloodmoonService.addActiveShield(entity.getUniqueId());
        }catch (Exception ex){

        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.SHIELD_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        // Only args[0] is checked, and it must parse as an int.
        try{
            int i = Integer.parseInt(args[0]);
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <duration>", getName());

    }
}
