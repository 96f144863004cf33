/*
 * The listener checks that the dying player's world has a running bloodmoon, then hands the event
 * to every action held by the PlayerDeathActionFactory singleton. The list is whatever the last
 * build call produced; before any build it is empty and nothing happens.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.factories.PlayerDeathActionFactory;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * A player dying during a bloodmoon gets the configured death actions, each by its chance.
 */
public class OnPlayerDeath implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public OnPlayerDeath(IBloodmoonService bloodmoonService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){

        if(!bloodmoonService.bloodmoonIsRunning(e.getEntity().getWorld())) return;

        // Actions run in build order (lightning, clear-drops, broadcast, command), each rolling
        // its own chance independently.
        for(PlayerDeathActionFactory.DeathAction action : PlayerDeathActionFactory.getFactory().getActions()){
            action.execute(e);
        }
    }
}
