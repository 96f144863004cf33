package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.Arrays;

import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.CommandSender;

/**
 * Adds a console command to an action, checked like AddActionEvent. Arguments: [action] [chance]
 * [command...]; stored as the line "command chance". The command may use %player% and %world%.
 */
public class AddCommand extends AddActionEvent {

    public AddCommand(IActionService actionService, IMessageService messageService) {
        super(actionService, messageService);
    }

    @Override
    protected String getType() {
        return "command";
    }

    @Override
    protected void addLine(CommandSender sender, String[] args, double chance) {
        // The console runs the command without a leading slash.
        String line = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
        if (line.startsWith("/"))
            line = line.substring(1);

        actionService.addCommand(args[0], line + " " + chance);
        sender.sendMessage(messageService.getMessageHelper(Message.typeAdded).useConfigMessage().usePrefix().setType(line).setSubType(args[0]).getMessage());
    }
}
