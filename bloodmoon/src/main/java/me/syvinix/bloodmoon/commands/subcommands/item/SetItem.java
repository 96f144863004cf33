/*
 * Saves the item the calling player is holding as a new stored item under the id in args[0]. It
 * refuses ids already known to itemService and empty hands. Otherwise it wraps the held stack in a
 * DefaultItem and passes it to itemService.setItem.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SetItem implements ISubCommand {

    private final IItemService itemService;
    private final IMessageService messageService;

    public SetItem(IItemService itemService, IMessageService messageService) {
        this.itemService = itemService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player))
        {
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player player = (Player) sender;


        // Check if user specified an item
        if (args.length < 1)
        {
            player.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        String itemId = args[0];

        // Existing ids are never overwritten, so the sender has to pick a new id.
        if (itemService.getItem(itemId) != null)
        {
            player.sendMessage(messageService.getMessageHelper(Message.typeExists).useConfigMessage().usePrefix().setType("Item").getMessage());
            return true;
        }

        ItemStack itemStack = null;

        // Older servers have no main-hand accessor
        try {
            // When this call fails with NoSuchMethodError, the single-hand getItemInHand is used
            // instead, so itemStack is set on both paths.
            itemStack = player.getInventory().getItemInMainHand();
        } catch (NoSuchMethodError e)
        {
            itemStack = player.getItemInHand();
        }


        // An empty hand reads as Material.AIR, and saving it would create an item with nothing in
        // it, so the player is asked to hold one.
        if (itemStack.getType() == Material.AIR)
        {
            player.sendMessage(messageService.getMessage(Message.holdItem, true));
            return true;
        }

        // The id is taken exactly as typed in args[0].
        DefaultItem defaultItem = new DefaultItem(itemId, itemStack);
        itemService.setItem(defaultItem);

        // The confirmation fills the type slot with the new id.
        player.sendMessage(messageService.getMessageHelper(Message.typeCreated).useConfigMessage().usePrefix().setType(itemId).getMessage());
        return true;
    }
}
