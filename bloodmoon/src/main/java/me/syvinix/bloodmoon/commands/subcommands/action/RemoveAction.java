/*
 * Deletes the action with the given id after checking that an id was given and that the action
 * service knows it, then replies with the removed-message naming the id. Each failed check sends
 * its own reply and leaves the service untouched.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Deletes an action. Argument: [action].
 */
public class RemoveAction implements ISubCommand {

    private final IActionService actionService;
    private final IMessageService messageService;

    public RemoveAction(IActionService actionService, IMessageService messageService) {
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

        // Checked before removal so that an unknown id gets the not-exists reply instead of
        // reaching removeAction.
        if (actionService.getAction(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // The reply uses the id as typed, not a name read from the removed action.
        actionService.removeAction(args[0]);
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(args[0]).getMessage());
        return true;
    }
}
