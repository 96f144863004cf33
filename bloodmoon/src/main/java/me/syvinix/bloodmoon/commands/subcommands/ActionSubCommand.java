package me.syvinix.bloodmoon.commands.subcommands;

import java.util.Arrays;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Routes "action" arguments: with none it shows the action help menu, otherwise it hands the
 * remaining arguments to the action subcommand named by the first one.
 */
public class ActionSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public ActionSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService){

        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        //Check if sender is a player
        if(!(sender instanceof Player)){

            //Sender is not a player -> Cannot use command
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }


        //No arguments -> show help menu
        if(args.length == 0){

            //Check player's permission
            if(!sender.hasPermission("bloodmoon.action.help")){

                //Player doesn't have permission
                sender.sendMessage(messageService.getMessage(Message.noPermission, true));
                // The help menu needs its own node, bloodmoon.action.help, separate from the
                // per-subcommand nodes checked below.
                return true;
            }

            //Player has permission -> Show helpmenu
            Message.showHelpMenu(bloodmoonService.getActionCommands(), sender);
            return true;
        }

        //Store first argument as subcommand
        String subCommand = args[0];

        //Check if the player has permission for the subcommand
        if(!sender.hasPermission(String.format("bloodmoon.action.%s", subCommand))){

            //Player doesn't have permission -> Stop the method
            sender.sendMessage(messageService.getMessage(Message.noPermission, true));
            // The node is built from the raw first argument, e.g. "kill" gives
            // bloodmoon.action.kill. It is checked before lookup, so an unknown name without
            // permission gets the permission message, not the error command.
            return true;
        }

        //Create a new arguments array to remove the subcommand
        String[] newArgs = Arrays.copyOfRange(args, 1, args.length);

        //Get the correct subcommand -> if the correct subcommand was not found execute an error command
        ISubCommand subCommandObject = bloodmoonService.getActionSubCommands().getOrDefault(subCommand, new ErrorCommand(messageService));

        //Execute the correct subcommand
        subCommandObject.executeCommand(sender, command, label, newArgs);

        // The subcommand's own return value is dropped; this router always reports success.
        return true;
    }

}
