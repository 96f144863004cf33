/*
 * Handles the subcommand that deletes a named life cycle. It checks that a name was given and that
 * the life cycle service knows it, then asks the service to remove it. Each branch sends the
 * sender a single reply built through the message service, then returns true.
 */
package me.syvinix.bloodmoon.commands.subcommands.lifecycle;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Deletes a life cycle. Argument: [cycle].
 */
public class RemoveLifeCycle implements ISubCommand {

    private final ILifeCycleService lifeCycleService;
    private final IMessageService messageService;

    public RemoveLifeCycle(ILifeCycleService lifeCycleService, IMessageService messageService) {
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

        // Looking the name up first gives an unknown cycle a typeNotExists reply before
        // removeCycle is ever called.
        if (lifeCycleService.getCycle(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        lifeCycleService.removeCycle(args[0]);
        // The success reply names the cycle exactly as the sender typed it, not the generic word
        // used in the error replies.
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(args[0]).getMessage());
        return true;
    }
}
