/*
 * Broadcasts the command's remaining words as a message to one world, choosing that world by
 * sender type. A command block uses its block's world and a player uses their own world; both
 * treat every argument as message text. The console must name a world first, so its message starts
 * at the second argument. Any other sender ends with no world, and nothing is sent.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import java.util.Arrays;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class SaySubCommand implements ISubCommand {


    private final IMessageService messageService;

    public SaySubCommand(IMessageService messageService){

        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        World currentWorld = null;
        // Index of the first message word: 0 for blocks and players, 1 for the console, where
        // args[0] is the world name.
        int start = 0;

        if (sender instanceof BlockCommandSender){
            //CommandBlock -> get location where commandblock is placed in

            BlockCommandSender commandBlock = (BlockCommandSender) sender;

            //Get world of the commandblock
            currentWorld = commandBlock.getBlock().getWorld();
        }

        if (sender instanceof Player){
            //Player -> get location from the player

            Player player = (Player) sender;

            currentWorld = player.getWorld();

        }

        //Check if sender is console
        if (sender instanceof ConsoleCommandSender){

            ConsoleCommandSender consoleSender = (ConsoleCommandSender) sender;
            //Sender is console -> get world from the command

            start = 1;

            // The console needs a world plus at least one word. For example, "say world_nether Hi"
            // gives args of length 2.
            if (args.length < 2){
                consoleSender.sendMessage("Use the following format: bloodmoon say <world> <message>");
                return true;
            }

            if (Bukkit.getWorld(args[0]) == null){
                consoleSender.sendMessage("This world does not exist!");
                return true;
            }

            currentWorld = Bukkit.getWorld(args[0]);

        }

        // Other sender types never set a world and stop here without any reply.
        if (currentWorld == null) return true;

        // For a player, args ["Blood","rises"] join to "Blood rises". With no args, an empty
        // string is still broadcast.
        String message = String.join(" ", Arrays.copyOfRange(args, start, args.length));

        messageService.broadcast(currentWorld, message);

        return true;
    }
}
