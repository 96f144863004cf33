/*
 * Runs when a sign's text is set, and acts only when the first line marks a bloodmoon sign. The
 * checks run in order: create permission, then an action known by the second line, then the
 * action's own creation check. The first failure cancels the change so the text is not applied.
 * The success message is sent only after every check passes.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.factories.SignActionFactory;
import me.syvinix.bloodmoon.interfaces.actions.ISignAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Checks a new bloodmoon sign: the create permission, a known sign word and the action's own
 * creation check.
 */
public class OnSignCreate implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public OnSignCreate(IBloodmoonService bloodmoonService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onSignCreate(SignChangeEvent e){

        String[] lines = e.getLines();

        // Signs that are not bloodmoon signs are not touched.
        if(!SignActionFactory.isBloodmoonSign(lines[0])) return;

        Player player = e.getPlayer();

        if(!player.hasPermission(SignActionFactory.CREATE_PERMISSION)){
            player.sendMessage(messageService.getMessage(Message.signNoPermissionToCreate, true));
            e.setCancelled(true);
            return;
        }

        // The second line is the key that selects the sign's action.
        ISignAction action = SignActionFactory.getFactory().getAction(lines[1]);

        if(action == null){
            player.sendMessage(messageService.getMessage(Message.signNotExist, true));
            e.setCancelled(true);
            return;
        }

        // When the action rejects the sign, no message is sent from here.
        if(!action.isValidCreation(e)){
            e.setCancelled(true);
            return;
        }

        player.sendMessage(messageService.getMessage(Message.signCreated, true));
    }
}
