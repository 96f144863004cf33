/*
 * Runs on main-hand right-clicks of a block. The handler reads the sign's lines, resolves the
 * action by the second line, cancels the interaction and runs the action with the full event. A
 * bloodmoon sign with an unknown action word is left to normal handling.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.factories.SignActionFactory;
import me.syvinix.bloodmoon.interfaces.actions.ISignAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Right-clicking a bloodmoon sign runs its action.
 */
public class OnSignInteract implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public OnSignInteract(IBloodmoonService bloodmoonService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onSignInteract(PlayerInteractEvent e){

        // Left clicks and clicks in the air are ignored.
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        // The event also comes for the off hand; one click runs the action once.
        if(e.getHand() == EquipmentSlot.OFF_HAND) return;

        Block block = e.getClickedBlock();
        // The clicked block can be null, so it is checked first.
        if(block == null) return;

        BlockState state = block.getState();
        if(!(state instanceof Sign)) return;

        String[] lines = ((Sign) state).getLines();

        if(!SignActionFactory.isBloodmoonSign(lines[0])) return;

        ISignAction action = SignActionFactory.getFactory().getAction(lines[1]);
        // An unknown action leaves the click uncancelled.
        if(action == null) return;

        // Keeps the sign editor from opening.
        e.setCancelled(true);
        // The action receives the whole event, including the player and the clicked block.
        action.executeAction(e);
    }
}
