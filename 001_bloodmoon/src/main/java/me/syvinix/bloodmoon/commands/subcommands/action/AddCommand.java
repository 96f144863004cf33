package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.Arrays;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Adds a console command to an action. Arguments: [action] [chance] [command...]; stored as the
 * line "command chance". The command may use %player% and %world%.
 */
public class AddCommand implements ISubCommand {

    private final IActionService actionService;
    private final IMessageService messageService;

    public AddCommand(IActionService actionService, IMessageService messageService) {
        this.actionService = actionService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        if (actionService.getAction(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("chance").getMessage());
            return true;
        }

        double chance;

        try
        {
            chance = Double.parseDouble(args[1]);
        } catch (Exception e)
        {
            chance = -1;
        }

        if (!(chance >= 0 && chance <= 100))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("chance").getMessage());
            return true;
        }

        if (args.length < 3)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("command").getMessage());
            return true;
        }

        // The console runs the command without a leading slash.
        String line = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
        if (line.startsWith("/"))
            line = line.substring(1);

        actionService.addCommand(args[0], line + " " + chance);
        sender.sendMessage(messageService.getMessageHelper(Message.typeAdded).useConfigMessage().usePrefix().setType(line).setSubType(args[0]).getMessage());
        return true;
    }
}
