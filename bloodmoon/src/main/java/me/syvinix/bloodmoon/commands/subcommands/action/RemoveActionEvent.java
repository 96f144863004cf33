/*
 * Checks an action id and a 1-based index, removes the line at that position through the remove
 * hook, and replies with the text of the removed line. The index is checked against getLines, so
 * the range check and the removal both apply to the same kind of line. Subclasses override both
 * hooks together to work on another list.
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
 * Removes one event of an action. Arguments: [action] [index], the index as listed, from 1.
 */
public class RemoveActionEvent implements ISubCommand {

    /**
     * Protected so that a subclass's remove hook can call the service.
     */
    protected final IActionService actionService;
    private final IMessageService messageService;

    public RemoveActionEvent(IActionService actionService, IMessageService messageService) {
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

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("index").getMessage());
            return true;
        }

        List<String> lines = getLines(action);
        int index;

        try
        {
            index = Integer.parseInt(args[1]);
        } catch (Exception e)
        {
            // A non-number becomes 0, which the range check below rejects with the invalid-index
            // reply.
            index = 0;
        }

        // With three lines, indexes 1 to 3 pass, while 0, 4 or a non-number fail.
        if (index < 1 || index > lines.size())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("index").getMessage());
            return true;
        }

        // The text is read before remove runs, so the reply shows the line that was at that
        // position; index 3 reads and removes position 2.
        String removed = lines.get(index - 1);
        remove(args[0], index - 1);
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(removed).getMessage());
        return true;
    }

    protected List<String> getLines(DefaultAction action) {
        return action.getEvents();
    }

    protected void remove(String actionId, int index) {
        actionService.removeEvent(actionId, index);
    }
}
