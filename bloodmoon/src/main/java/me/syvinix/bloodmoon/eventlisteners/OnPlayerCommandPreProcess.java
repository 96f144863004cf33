/*
 * Cancels player commands that match a configured block list while a bloodmoon runs in the
 * player's world, unless the player holds the bypass permission. Matching is a case-insensitive
 * prefix test on the command text without its leading slash.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.List;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class OnPlayerCommandPreProcess implements Listener
{
    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;

    public OnPlayerCommandPreProcess(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService)
    {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent event)
    {
        // The preprocess message includes the leading slash, which substring(1) drops so the text
        // can be compared with the list entries.
        String command = event.getMessage().substring(1);

        Player player = event.getPlayer();
        World world = player.getWorld();

        if(!bloodmoonService.bloodmoonIsRunning(world))
            return;

        final List<String> blockedCommands = configService.getBlockedCommands();

        if(blockedCommands.size() == 0)
            return;


        if(player.hasPermission("bloodmoon.bypass.blocked-cmds"))
            return;

        for(String blockedCommand : blockedCommands)
        {
            // This is a prefix match: an entry "home" blocks "/home", "/HOME set" and also
            // "/homes".
            if(command.toLowerCase().startsWith(blockedCommand.toLowerCase()))
            {
                player.sendMessage(messageService.getMessage("command-blocked", true));
                event.setCancelled(true);
            }
        }

    }
}
