/*
 * Handles the subcommand that strips one action from a life cycle. Arguments are checked in order:
 * cycle name present, cycle known, action name present, action listed in that cycle. Only then
 * does it ask the life cycle service to remove it. The first failed check sends its own reply and
 * ends the command. The cycle object fetched here is used only for the check, and the removal
 * itself goes through the service by name.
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
 * Removes every entry of an action from a life cycle. Arguments: [cycle] [action].
 */
public class RemoveLifeCycleAction implements ISubCommand {

    private final ILifeCycleService lifeCycleService;
    private final IMessageService messageService;

    public RemoveLifeCycleAction(ILifeCycleService lifeCycleService, IMessageService messageService) {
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

        // The action argument is checked only after the cycle resolves, so an unknown cycle is
        // reported even when the action is missing too.
        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // Uses the same case-insensitive comparison as DefaultLifecycle.removeAction, so typing
        // Heal matches an entry stored as heal.
        if (cycle.getActions().stream().noneMatch(action -> action.getActionID().equalsIgnoreCase(args[1])))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // Both raw arguments go to the service, which finds the cycle again by name rather than
        // using the object fetched above.
        lifeCycleService.removeAction(args[0], args[1]);
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(args[1]).getMessage());
        return true;
    }
}
