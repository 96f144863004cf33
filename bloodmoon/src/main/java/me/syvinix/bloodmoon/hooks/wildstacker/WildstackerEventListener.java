/*
 * Stops WildStacker from merging any entity that the mob service recognises as one of its mobs.
 */
package me.syvinix.bloodmoon.hooks.wildstacker;

import com.bgsoftware.wildstacker.api.events.EntityStackEvent;
import com.bgsoftware.wildstacker.api.objects.StackedEntity;

import me.syvinix.bloodmoon.interfaces.services.IMobService;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WildstackerEventListener implements Listener {
    private final IMobService mobService;


    public WildstackerEventListener(IMobService mobService){
        this.mobService = mobService;
    }


    @EventHandler
    public void onEntityStack(EntityStackEvent event){

        StackedEntity entity = event.getEntity();
        LivingEntity livingEntity = event.getEntity().getLivingEntity();

        // A stack with no living entity is left alone, and only a non-null mob lookup cancels the
        // event.
        if(entity.getLivingEntity() == null) return;

        if(mobService.getMob(livingEntity) == null) return;

        event.setCancelled(true);
    }
}
