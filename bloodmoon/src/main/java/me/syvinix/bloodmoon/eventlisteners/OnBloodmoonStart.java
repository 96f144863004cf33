/*
 * Reacts to the start of a bloodmoon by applying configured effects to the event's world and to
 * the players in it. Every step has its own config flag except registering players for the boss
 * bar, which always runs. Start commands run as the console, with placeholders filled from the
 * world and its current players, while a 'bloodmoon say' command is turned into a broadcast and is
 * not dispatched.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.Arrays;
import java.util.List;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.events.BloodmoonStartEvent;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.ISoundService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Applies the configured start effects in this order: difficulty, boss bar, sound, bell, commands,
 * delayed resource pack, titles.
 */
public class OnBloodmoonStart implements Listener {


    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;
    private final ISoundService soundService;
    private final BloodmoonCore bloodmoonCore;



    public OnBloodmoonStart(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService, ISoundService soundService, BloodmoonCore bloodmoonCore){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
        this.soundService = soundService;
        this.bloodmoonCore = bloodmoonCore;
    }


    @EventHandler
    public void onBloodmoonStart(BloodmoonStartEvent e){

        World world = e.getBloodmoon().getWorld();

        Bloodmoon bloodmoon = e.getBloodmoon();

        if(configService.isChangeDifficulty()){
            bloodmoon.setDifficulty(configService.getDifficulty());
        }

        //Register all players in the world
        bloodmoonService.registerPlayersForBossBar(world);

        // Registration above runs even when the boss bar is disabled; this flag controls only
        // whether the bar becomes visible.
        if(configService.isBossbarEnabled()) {
            //Enable bossbar after registering
            bloodmoon.getBossbar().setVisible(true);
        }

        if(configService.isStartSoundEnabled()){

            String sound = configService.getStartSound();
            List<Player> playerList = e.getBloodmoon().getWorld().getPlayers();

            // Only players in the world at this moment hear the sound.
            for(Player player : playerList){
                soundService.playSound(player,sound);
            }

        }

        if(configService.isRunBell()){
            bloodmoonService.runBell(world, configService.getBellCount());
        }

        //Run start bloodmoon commands
        if(configService.isRunStartCommands()){

            for(String command : configService.getStartCommands()){

                ConsoleCommandSender sender = Bukkit.getServer().getConsoleSender();

                // The prefix check ignores case, and everything after the first two words is
                // broadcast. For 'bloodmoon say Night falls on %world%' in a world named 'world',
                // players see 'Night falls on world'.
                if(command.toLowerCase().startsWith("bloodmoon say ")){

                    String[] splitCommand = command.replaceAll("%world%", world.getName()).split(" ");
                    String[] parsedArgs = Arrays.copyOfRange(splitCommand, 2, splitCommand.length);

                    messageService.broadcast(bloodmoon.getWorld(), String.join(" ", parsedArgs));
                    continue;

                }

                // A command containing %player% is dispatched once for each player now in the
                // world, with that player's name and the world name filled in; an empty world runs
                // nothing.
                if(command.contains("%player%")){

                    //Dispatch command for every player
                    List<Player> players = world.getPlayers();

                    for(Player player : players){
                        Bukkit.dispatchCommand(sender, command.replaceAll("%player%", player.getName()).replaceAll("%world%", world.getName()));
                    }
                    continue;

                }

                // Any other command runs once as the console, with only %world% replaced.
                Bukkit.dispatchCommand(sender, command.replaceAll("%world%", world.getName()));


            }

        }

        // The resource pack is enabled 20 ticks later, one second at the normal tick rate, and its
        // flag is read when the task runs, not now.
        Bukkit.getScheduler().runTaskLater(bloodmoonCore, new Runnable() {
            @Override
            public void run() {
                if(configService.isSetResourcePack()) {
                    bloodmoon.setResourcePackEnabled(true);
                }
            }
        }, 20);


        if(configService.startTitleEnabled()){

            String title = configService.getStartTitle();
            String subtitle = configService.getStartSubTitle();

            for(Player player : world.getPlayers()){
                // Only the title passes through Message.getMessage; the subtitle is sent as
                // configured. The times are in ticks: 10 to fade in, 70 to stay, 20 to fade out.
                player.sendTitle(Message.getMessage(title), subtitle, 10,70,20);
            }

        }

    }

}
