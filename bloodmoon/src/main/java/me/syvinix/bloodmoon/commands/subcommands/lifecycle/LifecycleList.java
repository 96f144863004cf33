/*
 * Replies with the id of every life cycle the service holds, mapped through getID and sorted. It
 * sends a prefixed header and then one unprefixed message per id. When there are none it sends
 * only the empty-list message.
 */
package me.syvinix.bloodmoon.commands.subcommands.lifecycle;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the ids of the life cycles.
 */
public class LifecycleList implements ISubCommand {

    private final ILifeCycleService lifeCycleService;
    private final IMessageService messageService;

    public LifecycleList(ILifeCycleService lifeCycleService, IMessageService messageService) {
        this.lifeCycleService = lifeCycleService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Sorting uses natural String order, which is case-sensitive: for example, Z sorts before
        // a.
        List<String> ids = lifeCycleService.getAllCycles().stream().map(DefaultLifecycle::getID).sorted().collect(Collectors.toList());

        if (ids.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
        // The header uses the word lifecycle, and each item carries only the id.
        for (String id : ids)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(id).getMessage());
        return true;
    }
}
