/*
 * Sets up a joining player's view of the bloodmoon and removes it on quit. On join the player is
 * added to the boss bar of their world's bloodmoon, and players with the right permissions get
 * config-version and update notices. Then the flow splits. With no bloodmoon running, players
 * holding the schedule permission may see the schedule announcement. With one running, the player
 * gets the start title and, after 20 ticks, the resource pack. On quit the player is removed from
 * the boss bar of the world they are in.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerJoin implements Listener
{
    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;
    private final IUpdateService updateService;
    private final IResourcePackService resourcePackService;
    private final IBloodmoonScheduleService scheduleService;
    private final BloodmoonCore bloodmoonCore;

    public OnPlayerJoin(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService, IUpdateService updateService, IResourcePackService resourcePackService, IBloodmoonScheduleService scheduleService, BloodmoonCore bloodmoonCore)
    {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
        this.updateService = updateService;
        this.resourcePackService = resourcePackService;
        this.scheduleService = scheduleService;
        this.bloodmoonCore = bloodmoonCore;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        final Player player = event.getPlayer();
        final World world = player.getWorld();

        // The boss bar is added whether or not a bloodmoon is running; onPlayerLeave and the
        // world-change listener remove the player from it again.
        bloodmoonService.getBloodmoon(world).getBossbar().addPlayer(player);

        if(player.hasPermission("bloodmoon.version"))
        {
            // The two versions are compared ignoring case, and any difference sends the warning.
            if(!configService.getCurrentVersion().equalsIgnoreCase(configService.getConfigVersion()))
            {
                player.sendMessage(Message.getMessage(messageService.getMessage("prefix", false) + " &cConfig is not up-to-date! Please update the config!"));
            }
        }
        if(player.hasPermission("bloodmoon.notify") && configService.isUpdateCheckerEnabled())
        {
            // hasUpdate runs on a separate thread rather than on the one handling the join, and
            // the message is sent from that thread.
            Runnable runnable  = () ->
            {
                if (updateService.hasUpdate())
                {
                    player.sendMessage(Message.getMessage(
                            String.format(messageService.getMessage("prefix", false) + "&a A newer update is available. You are currently using %s and the latest version is %s",
                            updateService.getCurrentVersion(),
                            updateService.getCachedUpdateVersion())));
                }
            };

            new Thread(runnable).start();
        }



        // Without a running bloodmoon the method always ends inside this block, so the title and
        // resource pack below are reached only while one runs.
        if(!bloodmoonService.bloodmoonIsRunning(world))
        {
            //check if bloodmoon is scheduled:
            if(scheduleService.isScheduled(world))
            {
                if(player.hasPermission("bloodmoon.schedule"))
                {
                    BloodmoonSchedule schedule = scheduleService.getSchedule(world);

                    // isToday picks between the tonight message and the days-left message. Either
                    // one is sent only if the schedule is broadcasting, built with the prefix and
                    // with the schedule passed to the message helper.
                    if(schedule.isToday())
                    {
                        if(schedule.isBroadcasting())
                            player.sendMessage(messageService.getMessageHelper(schedule.getTonightMessage())
                                .usePrefix()
                                .setSchedule(schedule)
                                .getMessage());

                    }else
                    {
                        if(schedule.isBroadcasting())
                            player.sendMessage(messageService.getMessageHelper(schedule.getDaysLeftMessage())
                                    .usePrefix()
                                    .setSchedule(schedule)
                                    .getMessage());
                    }
                }
            }

            return;
        }


        if(configService.startTitleEnabled())
        {
            String startTitle = configService.getStartTitle();
            String startSubTitle = configService.getStartSubTitle();

            // The title fades in over 10 ticks, stays for 70 and fades out over 20.
            player.sendTitle(Message.getMessage(startTitle), startSubTitle, 10,70, 20);
        }

        // The resource pack is set 20 ticks (about one second) after the join. The config is read
        // when the task runs.
        Bukkit.getScheduler().runTaskLater(bloodmoonCore, new Runnable()
        {
            @Override
            public void run()
            {
                if(configService.isSetResourcePack())
                {
                    resourcePackService.setResourcePackEnabled(player, true);
                }
            }
        }, 20);
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event)
    {
        // The boss bar is looked up from the player's current world at quit, which is the one join
        // or the last world change added them to.
        Player player = event.getPlayer();

        bloodmoonService.getBloodmoon(player.getWorld()).getBossbar().removePlayer(player);
    }
}
