/*
 * The handler protects any sign whose first line marks it as a bloodmoon sign. A player without
 * the create permission has the break cancelled and is told with the create-permission message.
 * Holders of that permission break such signs normally.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.factories.SignActionFactory;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Only players who may create bloodmoon signs may break them.
 */
public class OnSignBreak implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public OnSignBreak(IBloodmoonService bloodmoonService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onSignBreak(BlockBreakEvent e){

        BlockState state = e.getBlock().getState();
        // Blocks that are not signs are left alone.
        if(!(state instanceof Sign)) return;

        // Only the first line decides whether the sign is a bloodmoon sign.
        if(!SignActionFactory.isBloodmoonSign(((Sign) state).getLines()[0])) return;

        Player player = e.getPlayer();

        if(player.hasPermission(SignActionFactory.CREATE_PERMISSION)) return;

        // Cancelling the break leaves the sign in place.
        e.setCancelled(true);
        player.sendMessage(messageService.getMessage(Message.signNoPermissionToCreate, true));
    }
}
