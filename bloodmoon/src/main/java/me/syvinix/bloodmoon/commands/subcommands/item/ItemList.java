/*
 * Replies with the ids of every item the item service holds, sorted, as a prefixed header followed
 * by one unprefixed message per id. With no items it sends only the empty-list message.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the ids of the stored items.
 */
public class ItemList implements ISubCommand {

    private final IItemService itemService;
    private final IMessageService messageService;

    public ItemList(IItemService itemService, IMessageService messageService) {
        this.itemService = itemService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Sorting uses natural String order, which is case-sensitive, so upper-case ids come
        // before lower-case ones; the service's own order is not kept.
        List<String> ids = itemService.getItemIds().stream().sorted().collect(Collectors.toList());

        // An empty result sends one message and no header.
        if (ids.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("item").getMessage());
        for (String id : ids)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(id).getMessage());
        return true;
    }
}
