/*
 * Shows the actions attached to one life cycle. After checking that a cycle id was given and
 * exists, it sends a prefixed header and one unprefixed line per entry of getActions, in the order
 * that list returns. A cycle with no actions gets only the empty-list message, worded for actions.
 */
package me.syvinix.bloodmoon.commands.subcommands.lifecycle;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the actions of a life cycle with their health window, chance and usages. Argument:
 * [cycle].
 */
public class ListCycleAction implements ISubCommand {

    private final ILifeCycleService lifeCycleService;
    private final IMessageService messageService;

    public ListCycleAction(ILifeCycleService lifeCycleService, IMessageService messageService) {
        this.lifeCycleService = lifeCycleService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        DefaultLifecycle cycle = lifeCycleService.getCycle(args[0]);

        if (cycle == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        // The empty reply uses the word action, not lifecycle, because the list reported as empty
        // is the cycle's actions.
        if (cycle.getActions().isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("action").getMessage());
        for (DefaultLifecycle.CycleAction action : cycle.getActions())
        {
            // Each entry becomes one line with the action id and its four settings. The %s fields
            // print through String.valueOf, while %d needs an integral usages value, or format
            // throws.
            String line = String.format("%s start: %s end: %s chance: %s usages: %d",
                    action.getActionID(), action.getStart(), action.getEnd(), action.getChance(), action.getUsages());
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(line).getMessage());
        }
        return true;
    }
}
