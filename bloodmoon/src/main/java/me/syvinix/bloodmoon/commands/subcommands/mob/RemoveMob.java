/*
 * Handles the subcommand that deletes a custom mob by name. It refuses a missing name or one the
 * mob service does not know. Otherwise it asks the service to remove the mob and confirms with the
 * name as typed.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Deletes a custom mob. Argument: [mob].
 */
public class RemoveMob implements ISubCommand {

    private final IMobService mobService;
    private final IMessageService messageService;

    public RemoveMob(IMobService mobService, IMessageService messageService) {
        this.mobService = mobService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("mob name").getMessage());
            return true;
        }

        // The lookup turns an unknown name into a typeNotExists reply before removeMob is called.
        if (mobService.getMob(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        mobService.removeMob(args[0]);
        // The confirmation echoes args[0] as typed, which may differ in case from the stored mob
        // ID.
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(args[0]).getMessage());
        return true;
    }
}
