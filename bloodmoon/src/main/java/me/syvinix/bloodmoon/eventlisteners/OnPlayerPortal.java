/*
 * Blocks portal travel during a bloodmoon. The portal event is cancelled and the portal message
 * sent when a bloodmoon runs in the player's current world, the config disables portals and the
 * player lacks the bypass permission.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

public class OnPlayerPortal implements Listener
{
    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;

    public OnPlayerPortal(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService)
    {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onPlayerPortal(PlayerPortalEvent event)
    {
        Player player = event.getPlayer();
        World world = player.getWorld();

        // The world checked is the one being left, since the event fires before the player moves.
        if(!bloodmoonService.bloodmoonIsRunning(world))
            return;

        if(!configService.isPortalDisabled())
            return;

        if(player.hasPermission("bloodmoon.bypass.use-portals"))
            return;

        // Cancelling keeps the player in the current world.
        event.setCancelled(true);
        player.sendMessage(messageService.getMessage(Message.portal,true));
    }
}
