/*
 * Handles the stop subcommand. It resolves the world from the sender or args[0] and stops the
 * bloodmoon there, but only while one is running and it is night. Each failed check sends one
 * message and returns true.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class StopSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public StopSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService) {
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            sender.sendMessage(messageService.getMessage(Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        // The running check comes before the night check. So a daytime call with nothing running
        // reports bloodmoonNotRunning, not the stopDay message.
        if (!bloodmoonService.bloodmoonIsRunning(world))
        {
            sender.sendMessage(messageService.getMessage(Message.bloodmoonNotRunning, true));
            return true;
        }

        if (!bloodmoonService.isNight(world))
        {
            sender.sendMessage(messageService.getMessage(Message.getMessage(Message.stopDay), true));
            return true;
        }

        // The confirmation, which names the world, is sent only after stopBloodmoon has been
        // called.
        bloodmoonService.stopBloodmoon(world);
        sender.sendMessage(messageService.getMessageHelper(Message.stopped).useConfigMessage().usePrefix().setWorld(world.getName()).getMessage());
        return true;
    }
}
