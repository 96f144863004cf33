package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Cancels a pending blood moon in the player's world. It only succeeds if one is scheduled, not
 * yet running, and it is daytime there.
 */
public class CancelSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService scheduleService;

    public CancelSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IBloodmoonScheduleService scheduleService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
        this.scheduleService = scheduleService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        //Check if sender is a player
        if(!(sender instanceof Player)){

            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player player = (Player) sender;
        World currentWorld = player.getWorld();
        //Check if the bloodmoon is scheduled
        if(!scheduleService.isScheduled(currentWorld)){


            player.sendMessage(messageService.getMessage(Message.notScheduled, true));
            return true;
        }

        //Check if the bloodmoon is already running
        if(bloodmoonService.bloodmoonIsRunning(currentWorld)){

            // A running blood moon is refused even though it is still scheduled. Only a pending
            // schedule is ever removed here.
            player.sendMessage(messageService.getMessage(Message.bloodmoonAlreadyRunning, true));
            return true;
        }

        //Check if it is night -> if so the bloodmoon cannot be canceled
        if(bloodmoonService.isNight(currentWorld)){

            //Bloodmoon cannot be canceled it is night
            player.sendMessage(messageService.getMessage(Message.cancelNight, true));
            // The night check comes after the running check, so a running blood moon gets the
            // already-running message rather than the night one.
            return true;

        }

        // Removal uses DataModification.MEMORY, the same mode NextSubCommand uses when it adds
        // schedules.
        scheduleService.removeSchedule(currentWorld, DataModification.MEMORY);
        player.sendMessage(messageService.getMessageHelper(Message.canceled).useConfigMessage().usePrefix().setWorld(currentWorld.getName()).getMessage());
        return true;
    }
}
