/*
 * Forwards entity-on-entity damage during a running bloodmoon into the life cycle of a bloodmoon
 * mob. The attacker is resolved to a living entity, using a projectile's living shooter where
 * there is one. Damage without both a living attacker and a living victim is ignored. A player's
 * hit updates the victim's life cycle. A hit from any other entity updates the attacker's life
 * cycle, and only when mob progress is enabled. Before any update, an active shield cancels the
 * event instead.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.actions.bloodmoon.ActionArgumentsFactory;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.LifeCycle;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class OnEntityDamage implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;
    private final IConfigService configService;

    public OnEntityDamage(IBloodmoonService bloodmoonService, IMobService mobService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
        this.configService = configService;
    }

    /**
     * Entity is damaged
     */
    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e){

        // The damager's world decides whether anything happens; outside a running bloodmoon the
        // event is left untouched.
        World world = e.getDamager().getWorld();

        if(!bloodmoonService.bloodmoonIsRunning(world)){
            return;
        }

        LivingEntity damager = null;
        LivingEntity victim = null;

        //Check if damager is a projectile, if so, get the corresponding shooter
        if(e.getDamager() instanceof Projectile){

            Projectile projectile = (Projectile) e.getDamager();

            if(projectile.getShooter() instanceof LivingEntity){
                damager = (LivingEntity) projectile.getShooter();
            }

        }

        if(e.getDamager() instanceof LivingEntity){
            damager = (LivingEntity) e.getDamager();
        }

        if(e.getEntity() instanceof LivingEntity){
            victim = (LivingEntity) e.getEntity();
        }

        if(victim == null || damager == null) return;

        // A player's hit updates the victim mob's life cycle, and the player is passed as the
        // shooter.
        if(damager instanceof Player){
            executeLifeCycle(damager, victim, e);
            return;
        }

        if(configService.isLifeCycleMobProgressEnabled()) {
            // The arguments are swapped here: the attacking mob becomes the entity whose life
            // cycle is updated, and the entity it hit is passed as the shooter.
            executeLifeCycle(victim, damager, e);
        }

    }

    /**
     * Returns true and cancels the damage only when the entity has a FixedMetadataValue under
     * 'shieldDuration' holding an int, and its ID is still among the active shields after the
     * service has checked that shield against the duration.
     */
    private boolean checkShieldStatus(LivingEntity victim, EntityDamageByEntityEvent e){

        List<MetadataValue> list = victim.getMetadata("shieldDuration");

        if(list.size() == 0) return false;

        MetadataValue metadataValue = list.get(0);

        if(!(metadataValue instanceof FixedMetadataValue)) return false;

        int duration = (int) ((FixedMetadataValue) metadataValue).value();

        bloodmoonService.checkActiveShield(victim.getUniqueId(), duration);

        if(!bloodmoonService.getActiveShields().containsKey(victim.getUniqueId())) return false;

        Statics.createShieldEffect(victim.getLocation());
        e.setCancelled(true);
        return true;
    }


    private void executeLifeCycle(LivingEntity shooter, LivingEntity victim, EntityDamageByEntityEvent e){

        World world = victim.getWorld();

        // Entities the mob service does not know as bloodmoon mobs are skipped, and the shield
        // check runs before the life-cycle lookup.
        DefaultMob defaultMob = mobService.getMob(victim);
        if(defaultMob == null) return;

        //An active shield cancels the damage
        if(checkShieldStatus(victim, e)) return;

        LifeCycle lifeCycle = mobService.getLifeCycle(victim.getUniqueId());

        if(lifeCycle == null) return;

        // Uses the first bloodmoon whose world is the same instance as the entity's world. The
        // update gets that bloodmoon, the event, the current and max health, the other entity and
        // the world.
        Bloodmoon bloodmoon = bloodmoonService.getAllBloodmoons().stream().filter(b -> b.getWorld() == victim.getWorld()).collect(Collectors.toList()).get(0);

        lifeCycle.update(new ActionArgumentsFactory(bloodmoon, e, victim), victim.getHealth(), victim.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(), shooter, world);


    }

}
