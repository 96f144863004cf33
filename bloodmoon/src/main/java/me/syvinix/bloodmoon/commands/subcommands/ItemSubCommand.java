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
 * Routes "item" arguments to the registered item subcommands. It is the only router here that lets
 * a non-player through, and only for "give".
 */
public class ItemSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public ItemSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService){

        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    /**
     * Non-players pass only when the first argument is "give" in any case. A console with no
     * arguments gets the players-only message, so the help menu is player-only.
     */
    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        //Check if sender is a player or if item give is used
        if(!(sender instanceof Player) && (args.length < 1 || !args[0].equalsIgnoreCase("give"))){

            //Sender is not a player -> Cannot use the command
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }


        //No arguments -> show help menu
        if(args.length == 0){

            //Check player's permission
            if(!sender.hasPermission("bloodmoon.item.help")){

                //Player doesn't have permission
                sender.sendMessage(messageService.getMessage(Message.noPermission, true));
                return true;
            }

            //Player has permission -> Show helpmenu
            Message.showHelpMenu(bloodmoonService.getItemCommands(), sender);
            return true;
        }

        //Store first argument as subcommand
        String subCommand = args[0];

        //Check if the player has permission for the subcommand
        if(!sender.hasPermission(String.format("bloodmoon.item.%s", subCommand))){

            //Player doesn't have permission -> Stop the method
            sender.sendMessage(messageService.getMessage(Message.noPermission, true));
            // The "give" exemption ignores case, but the node uses the argument as typed, so
            // "GIVE" checks bloodmoon.item.GIVE.
            return true;
        }

        //Create a new arguments array to remove the subcommand
        String[] newArgs = Arrays.copyOfRange(args, 1, args.length);

        //Get the correct subcommand -> if the correct subcommand was not found execute an error command
        ISubCommand subCommandObject = bloodmoonService.getItemSubCommands().getOrDefault(subCommand, new ErrorCommand(messageService));

        //Execute the correct subcommand
        subCommandObject.executeCommand(sender, command, label, newArgs);

        // The subcommand's result is ignored; every path reports success.
        return true;

    }
}
