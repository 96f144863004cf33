/*
 * Gives a stored item or a pathfinder item to another online player, with item, count and player
 * in args[0] to args[2]. Unlike GetItem, any sender may run it, and the count is required. Items
 * resolve by the same rule: a stored item by id, or else, when the name equals
 * Statics.PATH_FINDER_NAME, a stack of the configured path material with pathfinder meta.
 * Arguments are checked one at a time in that order, and each missing or invalid one gets its own
 * message.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveItem implements ISubCommand {

    private final IItemService itemService;
    private final IMessageService messageService;
    private final IConfigService configService;

    public GiveItem(IItemService itemService, IMessageService messageService, IConfigService configService) {
        this.itemService = itemService;
        this.messageService = messageService;
        this.configService = configService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        DefaultItem item = itemService.getItem(args[0]);

        if (item == null && !args[0].equalsIgnoreCase(Statics.PATH_FINDER_NAME))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        Material pathfinderMaterial = Material.matchMaterial(configService.getPathMaterial());

        // If the configured path material does not match, the command ends without a message.
        if (item == null && pathfinderMaterial == null)
            return true;


        // The stack is built before the count and player are checked. If either is missing, the
        // stack is dropped and nothing is given.
        ItemStack itemStack = item != null ? item.getItem() : new ItemStack(pathfinderMaterial);

        if (item == null)
        {
            Statics.setPathFinderMeta(itemStack);
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("count").getMessage());
            return true;
        }

        int amount;

        try
        {
            // A non-numeric or out-of-range count, such as "ten", is reported as an invalid count.
            amount = Integer.parseInt(args[1]);
        } catch (Exception e)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("count").getMessage());
            return true;
        }

        itemStack.setAmount(amount);

        if (args.length < 3)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("player").getMessage());
            return true;
        }

        // Bukkit.getPlayer finds online players only, so an offline name is reported as a player
        // that does not exist.
        Player player = Bukkit.getPlayer(args[2]);

        if (player == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("player").getMessage());
            return true;
        }

        player.getInventory().addItem(itemStack);
        // The confirmation goes to the sender, not the receiver. It names the receiver's display
        // name and gives the final amount.
        sender.sendMessage(messageService.getMessageHelper(Message.itemReceived).useConfigMessage().usePrefix().setPlayer(player.getDisplayName()).setAmount(String.valueOf(itemStack.getAmount())).setType(item != null ? item.getItemId() : "Pathfinder").getMessage());

        return true;
    }
}
