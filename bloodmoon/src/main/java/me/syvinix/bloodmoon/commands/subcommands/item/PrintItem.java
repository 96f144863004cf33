/*
 * Lets a player see the serialized text of the item held in their hand, as produced by
 * ItemStackSerializer. Senders that are not players, and players holding nothing, get an
 * explanatory message instead.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.ItemStackSerializer;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Shows the stored form of the item in the player's hand.
 */
public class PrintItem implements ISubCommand {

    private final IMessageService messageService;

    public PrintItem(IItemService itemService, IMessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // The hand can only be read from a player, so other senders, such as the console, stop
        // here.
        if (!(sender instanceof Player))
        {
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player player = (Player) sender;
        ItemStack itemStack;

        // Older servers have no main-hand accessor
        try {
            itemStack = player.getInventory().getItemInMainHand();
        } catch (NoSuchMethodError e)
        {
            // NoSuchMethodError is an Error, not an Exception, so it has to be caught by name for
            // this fallback to run.
            itemStack = player.getItemInHand();
        }

        // Both null and AIR mean an empty hand; the null check comes first so getType is never
        // called on null.
        if (itemStack == null || itemStack.getType() == Material.AIR)
        {
            player.sendMessage(messageService.getMessage(Message.holdItem, true));
            return true;
        }

        player.sendMessage(messageService.getMessageHelper(Message.useData).useConfigMessage().usePrefix().setType(ItemStackSerializer.serialize(itemStack)).getMessage());
        return true;
    }
}
