package me.syvinix.bloodmoon.commands.subcommands;

import java.util.Arrays;
import java.util.HashMap;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Routes "schedule" arguments: with none it shows the schedule help menu, otherwise it forwards
 * the rest to the schedule subcommand named by the first argument.
 */
public class ScheduleSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService bloodmoonScheduleService;
    private final IConfigService configService;
    private final HashMap<String,ISubCommand> subCommands;

    public ScheduleSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IBloodmoonScheduleService bloodmoonScheduleService, IConfigService configService){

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
            // Non-players are refused here, before any forwarded subcommand can apply its own
            // sender rules.
            return true;
        }

        //No arguments -> show help menu
        if(args.length == 0){

            //Check player's permission
            if(!sender.hasPermission("bloodmoon.schedule.help")){

                //Player doesn't have permission
                sender.sendMessage(messageService.getMessage(Message.noPermission, true));
                // Viewing help needs bloodmoon.schedule.help, separate from the per-subcommand
                // nodes checked below.
                return true;
            }

            //Player has permission -> Show helpmenu
            Message.showHelpMenu(bloodmoonService.getScheduleCommands(), sender);
            return true;
        }

        //Store first argument as subcommand
        String subCommand = args[0];

        //Check if the player has permission for the subcommand
        if(!sender.hasPermission(String.format("bloodmoon.schedule.%s", subCommand))){

            //Player doesn't have permission -> Stop the method
            sender.sendMessage(messageService.getMessage(Message.noPermission, true));
            // The node comes from the raw first argument, e.g. "next" gives
            // bloodmoon.schedule.next. It is checked before lookup, so an unknown name without
            // permission gets the permission message, not the error command.
            return true;
        }

        //Create a new arguments array to remove the subcommand
        String[] newArgs = Arrays.copyOfRange(args, 1, args.length);

        //Get the correct subcommand -> if the correct subcommand was not found execute an error command
        ISubCommand subCommandObject = bloodmoonService.getScheduleSubCommands().getOrDefault(subCommand, new ErrorCommand(messageService));

        //Execute the correct subcommand
        subCommandObject.executeCommand(sender, command, label, newArgs);

        // Lookup goes through bloodmoonService on each call, and the forwarded command's result is
        // ignored.
        return true;
    }
}
