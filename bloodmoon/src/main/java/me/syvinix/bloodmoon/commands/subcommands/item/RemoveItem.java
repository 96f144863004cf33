/*
 * Deletes a stored item by id once an id is given and the item service returns an item for it,
 * then replies naming the id. Either failed check sends its own reply and leaves the stored items
 * as they were.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Deletes a stored item. Argument: [item].
 */
public class RemoveItem implements ISubCommand {

    private final IItemService itemService;
    private final IMessageService messageService;

    public RemoveItem(IItemService itemService, IMessageService messageService) {
        this.itemService = itemService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        // A null from getItem is the only sign of an unknown id used here, so removeItem runs only
        // when an item was found.
        if (itemService.getItem(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        itemService.removeItem(args[0]);
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType(args[0]).getMessage());
        return true;
    }
}
