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
 * Routes "mob" arguments: with none it shows the mob help menu, otherwise it forwards the rest to
 * the mob subcommand named by the first argument.
 */
public class MobSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public MobSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;

    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){

            //Sender is not a player -> Cannot use mob command
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }



        //No arguments -> show help menu
        if(args.length == 0){

            //Check player's permission
            if(!sender.hasPermission("bloodmoon.mob.help")){

                //Player doesn't have permission
                sender.sendMessage(messageService.getMessage(Message.noPermission, true));
                // Viewing help needs bloodmoon.mob.help, separate from the per-subcommand nodes
                // below.
                return true;
            }

            //Player has permission -> Show helpmenu
            Message.showHelpMenu(bloodmoonService.getMobCommands(), sender);
            return true;
        }

        //Store first argument as subcommand
        String subCommand = args[0];

        //Check if the player has permission for the subcommand
        if(!sender.hasPermission(String.format("bloodmoon.mob.%s", subCommand))){

            //Player doesn't have permission -> Stop the method
            sender.sendMessage(messageService.getMessage(Message.noPermission, true));
            // The node comes from the raw first argument, e.g. "list" gives bloodmoon.mob.list.
            // Because it is checked before lookup, an unknown name without permission gets the
            // permission message.
            return true;
        }

        //Create a new arguments array to remove the subcommand
        String[] newArgs = Arrays.copyOfRange(args, 1, args.length);

        //Get the correct subcommand -> if the correct subcommand was not found execute an error command
        ISubCommand subCommandObject = bloodmoonService.getMobSubCommands().getOrDefault(subCommand, new ErrorCommand(messageService));

        //Execute the correct subcommand
        subCommandObject.executeCommand(sender, command, label, newArgs);

        // The subcommand's own result is ignored here.
        return true;
    }
}
