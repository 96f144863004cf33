/*
 * Reverses a bloodmoon's effects when it stops: difficulty reset, stop sound, stop commands,
 * resource pack, titles and boss bar. Stop commands follow the same rules as start commands. A
 * 'bloodmoon say' command becomes a broadcast, a %player% command is dispatched once for each
 * player in the world, and any other command runs once as the console with %world% filled in.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.Arrays;
import java.util.List;

import me.syvinix.bloodmoon.events.BloodmoonStopEvent;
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

public class OnBloodmoonStop implements Listener {


    private IBloodmoonService bloodmoonService;
    private IConfigService configService;
    private final IMessageService messageService;
    private final ISoundService soundService;

    public OnBloodmoonStop(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService, ISoundService soundService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
        this.soundService = soundService;
    }


    @EventHandler
    public void onBloodmoonStop(BloodmoonStopEvent e){

        Bloodmoon bloodmoon = e.getBloodmoon();
        World world = bloodmoon.getWorld();

        // Guarded by the same change-difficulty flag that the start handler checks before it sets
        // the difficulty.
        if(configService.isChangeDifficulty()) {
            bloodmoon.resetDifficulty();
        }

        if(configService.isStopSoundEnabled()){

            String sound = configService.getStopSound();
            List<Player> playerList = e.getBloodmoon().getWorld().getPlayers();

            for(Player player : playerList){
                soundService.playSound(player,sound);
            }

        }

        //Run stop bloodmoon commands
        if(configService.isRunStopCommands()){

            for(String command : configService.getStopCommands()) {

                // Each dispatched command runs with console permissions.
                ConsoleCommandSender sender = Bukkit.getServer().getConsoleSender();

                // For 'bloodmoon say Dawn over %world%' in a world named 'world', everything after
                // the first two words is broadcast as 'Dawn over world'.
                if(command.toLowerCase().startsWith("bloodmoon say ")){

                    String[] splitCommand = command.replaceAll("%world%", world.getName()).split(" ");
                    String[] parsedArgs = Arrays.copyOfRange(splitCommand, 2, splitCommand.length);

                    messageService.broadcast(bloodmoon.getWorld(), String.join(" ", parsedArgs));
                    continue;

                }

                // Dispatched once for each player currently in the world; if the world is empty,
                // nothing runs.
                if(command.contains("%player%")){

                    //Dispatch command for every player
                    List<Player> players = world.getPlayers();

                    for(Player player : players){
                        Bukkit.dispatchCommand(sender, command.replaceAll("%player%", player.getName()).replaceAll("%world%", world.getName()));
                    }
                    continue;

                }

                Bukkit.dispatchCommand(sender, command.replaceAll("%world%", world.getName()));
            }

        }


        // Unlike the start handler, this turns the resource pack off at once, without a scheduled
        // delay.
        if(configService.isSetResourcePack()) {
            bloodmoon.setResourcePackEnabled(false);
        }

        if(configService.stopTitleEnabled()){

            String title = configService.getStopTitle();
            String subtitle = configService.getStopSubTitle();

            for(Player player : world.getPlayers()){
                // Only the title goes through Message.getMessage. The timings are 10, 70 and 20
                // ticks, the same as at start.
                player.sendTitle(Message.getMessage(title), subtitle, 10,70,20);
            }

        }

        //Always disabled after each bloodmoon
        bloodmoon.getBossbar().setVisible(false);


    }

}
