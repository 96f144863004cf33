/*
 * Shields a damaged mob as a bloodmoon action: it cancels the damage event, stores the configured
 * duration on the mob as "shieldDuration" metadata, shows a shield effect, and records the mob's
 * UUID as an active shield in the bloodmoon service.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class ShieldAction implements IBloodmoonAction {

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;

    private String[] args;

    public ShieldAction(IBloodmoonService bloodmoonService, IMobService mobService) {
        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
    }

    /**
     * Expects an Object[] of the mob, the EntityDamageByEntityEvent being handled and the duration
     * as a string. Casts and parsing happen before any change, so bad data leaves both the event
     * and the mob untouched.
     */
    @Override
    public void executeAction(Object action_data) {


        if(!(action_data instanceof Object[]))
            return;

        Object[] data = (Object[]) action_data;

        if(data.length < 3)
            return;

        try{
            LivingEntity mob = (LivingEntity) data[0];
            EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) data[1];
            int duration = Integer.parseInt((String)data[2]);

            // The metadata is owned by the mob service's plugin and is set before the UUID is
            // added to the active shields.
            mob.setMetadata("shieldDuration", new FixedMetadataValue(mobService.getPlugin(), duration));

            // Cancel the damage
            event.setCancelled(true);

            // Spawn shield
            Statics.createShieldEffect(mob.getLocation());
            bloodmoonService.addActiveShield(mob.getUniqueId());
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
        return Statics.SHIELD_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    /**
     * Only the first argument, the duration, is checked, and it must parse as an integer.
     */
    @Override
    public boolean isValidArgs(String[] args) {

        try{
            int shieldDuration = Integer.parseInt(args[0]);
            return true;
        }
        catch (Exception e) {
            return false;
        }

    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <duration>", Statics.SHIELD_ACTION);
    }
}
