/*
 * Handles the start subcommand. It resolves the world from the sender or args[0], then starts a
 * bloodmoon there only when the world is enabled in config, none is already running and it is
 * currently night. Each failed check sends one message and stops, and every path returns true.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class StartSubCommand implements ISubCommand {


    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IConfigService configService;

    public StartSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IConfigService configService) {
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
        this.configService = configService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            sender.sendMessage(messageService.getMessage(Message.specifyWorldWhenUsingConsole, true));
            return true;
        }


        // Unlike NextSubCommand, this reply uses the plain worldNotEnabled message without filling
        // in the world name.
        if (!configService.worldIsEnabled(world))
        {
            sender.sendMessage(messageService.getMessage(Message.worldNotEnabled, true));
            return true;
        }

        if (bloodmoonService.bloodmoonIsRunning(world))
        {
            sender.sendMessage(messageService.getMessage(Message.bloodmoonAlreadyRunning, true));
            return true;
        }

        // Starting is refused during the day. The night check comes last, after the enabled and
        // running checks.
        if (!bloodmoonService.isNight(world))
        {
            sender.sendMessage(messageService.getMessage(Message.getMessage(Message.startDay), true));
            return true;
        }

        // The success message is sent only after startBloodmoon returns, and it names the world.
        bloodmoonService.startBloodmoon(world);
        sender.sendMessage(messageService.getMessageHelper(Message.started).useConfigMessage().usePrefix().setWorld(world.getName()).getMessage());
        return true;
    }
}
