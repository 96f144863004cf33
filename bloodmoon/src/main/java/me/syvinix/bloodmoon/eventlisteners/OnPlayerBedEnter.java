/*
 * Stops players from sleeping through a bloodmoon when the config disables sleeping. Two
 * HIGHEST-priority handlers do this: onPlayerInteract cancels a right-click on a bed block, with a
 * permission bypass, and onPlayerBedEnter cancels the bed-enter event itself. Both send the
 * configured sleep message. The interact handler looks up bed materials by name, so it works with
 * either the per-colour bed names or the single BED_BLOCK name.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class OnPlayerBedEnter implements Listener
{
    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService scheduleService;

    public OnPlayerBedEnter(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService, IBloodmoonScheduleService scheduleService)
    {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
        this.scheduleService = scheduleService;
    }

    /**
     * At HIGHEST priority this handler runs after listeners of lower priority, so its cancellation
     * is applied after they have seen the click.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        // getTime is the time of day in ticks, 0 to 23999, so clicks before tick 12500 are never
        // blocked.
        if(event.getPlayer().getWorld().getTime() < 12500)
            return;

        // Taken with the two checks below, this quick exit lets the method go on only when the
        // world is both scheduled and running a bloodmoon.
        if(!bloodmoonService.bloodmoonIsRunning(event.getPlayer().getWorld()) && !scheduleService.isScheduled(event.getPlayer().getWorld()))
            return;

        Player player = event.getPlayer();
        World world = player.getWorld();

        if(!configService.isSleepingDisabled())
            return;

        if(!scheduleService.isScheduled(world))
            return;

        if(!bloodmoonService.bloodmoonIsRunning(world))
            return;

        // The action check comes before getClickedBlock is read, since only RIGHT_CLICK_BLOCK
        // guarantees there is a clicked block.
        if(event.getAction() != Action.RIGHT_CLICK_BLOCK)
            return;

        if(player.hasPermission("bloodmoon.bypass.sleep"))
            return;

        try
        {
            // These are the per-colour bed names. On a server without them, valueOf throws and the
            // catch falls back to the single BED_BLOCK material of a placed bed.
            if(event.getClickedBlock().getType() != Material.valueOf("BLACK_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("BLUE_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("BROWN_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("CYAN_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("GRAY_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("GREEN_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("LIGHT_BLUE_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("LIGHT_GRAY_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("LIME_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("YELLOW_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("MAGENTA_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("ORANGE_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("PINK_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("PURPLE_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("WHITE_BED") &&
                    event.getClickedBlock().getType() != Material.valueOf("RED_BED"))
                return;
        } catch (Exception ex)
        {
            // This is the fallback: only the plain BED_BLOCK material is blocked here.
            if(event.getClickedBlock().getType() != Material.valueOf("BED_BLOCK"))
                        return;
        }
        // Cancelling the interaction keeps the bed from being used, and the player is told why.
        event.setCancelled(true);
        player.sendMessage(messageService.getMessage(Message.sleep, true));
    }

    /**
     * Unlike the interact handler, this one checks no schedule, no time of day and no permission.
     * Any bed entry in a world with a running bloodmoon is cancelled when sleeping is disabled.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerBedEnter(PlayerBedEnterEvent event)
    {
        if(!bloodmoonService.bloodmoonIsRunning(event.getPlayer().getWorld()))
            return;

        if(!configService.isSleepingDisabled())
            return;

        event.setCancelled(true);
        event.getPlayer().sendMessage(messageService.getMessage(Message.sleep, true));
    }
}
