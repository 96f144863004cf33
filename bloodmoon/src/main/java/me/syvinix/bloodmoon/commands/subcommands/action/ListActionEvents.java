/*
 * Looks up an action by id and sends its lines as a numbered list, or an empty-list message when
 * it has none. The lines, and the word used in the messages, come from the protected hooks
 * getLines and getType. Subclasses override these hooks to list another kind of line with the same
 * checks and layout.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the events of an action, numbered from 1. Argument: [action].
 */
public class ListActionEvents implements ISubCommand {

    private final IActionService actionService;
    private final IMessageService messageService;

    public ListActionEvents(IActionService actionService, IMessageService messageService) {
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

        DefaultAction action = actionService.getAction(args[0]);

        if (action == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        List<String> lines = getLines(action);

        if (lines.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType(getType()).getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType(getType()).getMessage());
        // Numbers start at 1 so they match the index RemoveActionEvent expects: the third line
        // listed is removed with index 3.
        for (int i = 0; i < lines.size(); i++)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType((i + 1) + ": " + lines.get(i)).getMessage());
        return true;
    }

    /**
     * Default hook, returning the action's events; ListActionCommands overrides it.
     */
    protected List<String> getLines(DefaultAction action) {
        return action.getEvents();
    }

    protected String getType() {
        return "event";
    }
}
