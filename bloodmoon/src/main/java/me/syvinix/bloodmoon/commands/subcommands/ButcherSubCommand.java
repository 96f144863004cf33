/*
 * Removes the running bloodmoon's mobs from the world the calling player is standing in. The
 * sender must be a player and that world must have a running bloodmoon. If either check fails, a
 * message explains why and nothing is removed.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ButcherSubCommand implements ISubCommand {

    private final IMessageService messageService;
    private final IBloodmoonService bloodmoonService;

    public ButcherSubCommand(IMessageService messageService, IBloodmoonService bloodmoonService){
        this.messageService = messageService;
        this.bloodmoonService = bloodmoonService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){

            //Sender is not a player -> Cannot use butcher
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        // The player's current world picks the bloodmoon; any arguments are ignored, so players
        // cannot target another world.
        Player player = (Player) sender;
        World currentWorld = player.getWorld();

        // Checked before getBloodmoon so that removal is only ever asked of a world whose
        // bloodmoon is running.
        if(!bloodmoonService.bloodmoonIsRunning(currentWorld)){

            player.sendMessage(messageService.getMessage(Message.bloodmoonNotRunning, true));
            return true;
        }

        bloodmoonService.getBloodmoon(currentWorld).removeMobs(false, null, false, null);

        player.sendMessage(messageService.getMessage(Message.mobsRemoved, true));
        return true;
    }

}
