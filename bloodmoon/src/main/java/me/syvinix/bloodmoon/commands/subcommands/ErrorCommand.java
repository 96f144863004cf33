/*
 * Replies to any sender with the configured unknown-subcommand message and does nothing else; it
 * keeps no state beyond the message service it was built with.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Answers a subcommand name that no handler is registered for.
 */
public class ErrorCommand implements ISubCommand {

    private final IMessageService messageService;

    public ErrorCommand(IMessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every call gives the same reply, whatever the label or arguments, and reports the
        // command as handled by returning true.
        sender.sendMessage(messageService.getMessage(Message.commandDoesNotExist, true));
        return true;
    }
}
