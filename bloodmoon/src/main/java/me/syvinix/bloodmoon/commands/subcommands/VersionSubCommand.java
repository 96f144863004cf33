/*
 * Reports the plugin version to the sender. The first message carries the current version from the
 * update service. A second line follows only when that service reports an update, and it names the
 * version the service has cached.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Shows the running version and, when a newer one is published, names it.
 */
public class VersionSubCommand implements ISubCommand {

    private final IUpdateService updateService;
    private final IMessageService messageService;

    public VersionSubCommand(IUpdateService updateService, IMessageService messageService) {
        this.updateService = updateService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        sender.sendMessage(messageService.getMessageHelper(Message.runningVersion).useConfigMessage().usePrefix().setType(updateService.getCurrentVersion()).getMessage());

        if (updateService.hasUpdate())
        {
            // This text is written inline, with %type% filled by setType, and it skips the
            // useConfigMessage step that the line above uses.
            sender.sendMessage(messageService.getMessageHelper("&7A newer version is available: &a%type%").usePrefix().setType(updateService.getCachedUpdateVersion()).getMessage());
        }
        return true;
    }
}
