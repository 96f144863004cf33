package me.syvinix.bloodmoon.commands.subcommands;

import java.util.HashMap;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Schedules the next blood moon in the player's world, or in a named world, a given number of days
 * ahead. It creates a schedule or updates the existing one.
 */
public class NextSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService bloodmoonScheduleService;
    private final IConfigService configService;
    private final HashMap<String,ISubCommand> subCommands;

    public NextSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IBloodmoonScheduleService bloodmoonScheduleService, IConfigService configService){

        this.subCommands = bloodmoonService.getScheduleSubCommands();
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
        this.bloodmoonScheduleService = bloodmoonScheduleService;
        this.configService = configService;

    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {


        //Check if sender is a player
        if(!(sender instanceof Player)){

            //Sender is not a player -> Cannot use schedule
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player player = (Player) sender;
        World currentWorld = player.getWorld();  //Store current player's world


        Bloodmoon currentBloodmoon = bloodmoonService.getBloodmoon(currentWorld);
        // 0 means tonight unless an argument replaces it. Any value Integer.parseInt accepts is
        // used as given, negatives included.
        int daysLeft = 0;

        if(args.length > 0){

            //Player has given other days
            String daysString = args[0];

            try {

                //Try to parse given string to int
                daysLeft = Integer.parseInt(daysString);
            }

            catch (Exception e){

                //Parse to int did not work -> Invalid days
                player.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("number").getMessage());
                // Any parse failure ends the command with the number-type message, e.g. "abc" or a
                // value above Integer.MAX_VALUE.
                return true;
            }

            //Check if the world was given aswell
            if(args.length > 1){

                // A world can only be named after a day count, e.g. "3 world_nether"; a lone world
                // name fails to parse as days.
                if(Bukkit.getWorld(args[1]) == null){

                    //World is not valid -> Not a valid world
                    player.sendMessage(messageService.getMessage(Message.invalidWorld, true));
                    return true;
                }

                //World is valid -> Set next world to given world
                currentWorld = Bukkit.getWorld(args[1]);
                // The blood moon is fetched again so the schedule event below refers to the chosen
                // world, not the player's.
                currentBloodmoon = bloodmoonService.getBloodmoon(currentWorld);
            }

        }

        //Check if world is enabled in config
        if(!configService.worldIsEnabled(currentWorld)){

            player.sendMessage(messageService.getMessageHelper(Message.worldNotEnabled).useConfigMessage().usePrefix().setWorld(currentWorld.getName()).getMessage());
            return true;
        }

        //Check if is is already a BloodMoon
        if(bloodmoonService.bloodmoonIsRunning(currentWorld)){

            //is already a bloodmoon in the player's world -> can't schedule new bloodmoon
            player.sendMessage(messageService.getMessage(Message.bloodmoonAlreadyRunning, true));
            return true;
        }

        //set daysLeft to -1 if it is day (e.g. so the minimum can be 0)
        if (!bloodmoonService.isNight(currentWorld) && daysLeft == 0){
            // In daytime a 0 is stored as -1. That keeps the event below from firing, and the
            // reply still shows 0. At night a 0 stays 0 and fires the event.
            daysLeft = -1;
        }

        //Check if the world is already scheduled -> only one bloodmoon can be scheduled
        if(bloodmoonScheduleService.isScheduled(currentWorld)){

            BloodmoonSchedule schedule = bloodmoonScheduleService.getSchedule(currentWorld);

            // A schedule due today cannot be changed. Any other existing schedule has its day
            // count overwritten rather than a second one being added.
            if (schedule.isToday()){
                // Bloodmoon is today

                player.sendMessage(messageService.getMessage(Message.alreadyScheduled, true));
                return true;
            }

            schedule.setDaysLeft(daysLeft);

        } else {

            // New schedules are added with DataModification.MEMORY.
            BloodmoonSchedule schedule = new BloodmoonSchedule(currentWorld, daysLeft, 100);
            bloodmoonScheduleService.addSchedule(schedule, DataModification.MEMORY);
        }

        if (daysLeft == 0){

            // This fires only for a night-time request for tonight, since a daytime 0 became -1
            // above.
            bloodmoonScheduleService.callScheduleEvent(currentBloodmoon, BloodmoonScheduleCause.COMMAND);
        }

        // -1 is shown as 0, so a daytime "next" with no days reports 0 days.
        player.sendMessage(messageService.getMessageHelper(Message.bloodmoonScheduled).useConfigMessage().usePrefix().setWorld(currentWorld.getName()).setDays(String.valueOf(daysLeft == -1 ? 0 : daysLeft)).getMessage());
        return true;

    }

}
