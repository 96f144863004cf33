/*
 * Gives the calling player one of the plugin's stored items, or a pathfinder item, by id. args[0]
 * is looked up through itemService. If nothing matches but the name equals
 * Statics.PATH_FINDER_NAME, ignoring case, a stack of the configured path material is built and
 * given pathfinder meta. An optional args[1] sets the stack size before the stack goes into the
 * sender's inventory and a receipt is sent.
 */
package me.syvinix.bloodmoon.commands.subcommands.item;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GetItem implements ISubCommand {

    private final IItemService itemService;
    private final IMessageService messageService;
    private final IConfigService configService;

    public GetItem(IItemService itemService, IMessageService messageService, IConfigService configService) {
        this.itemService = itemService;
        this.messageService = messageService;
        this.configService = configService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players have an inventory to receive the item, so the console and other senders are
        // turned away.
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


        DefaultItem item = itemService.getItem(args[0]);

        if (item == null && !args[0].equalsIgnoreCase(Statics.PATH_FINDER_NAME))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        // The configured material name is matched even for a stored item, but the result only
        // matters when item is null.
        Material pathfinderMaterial = Material.matchMaterial(configService.getPathMaterial());

        // An unmatched path material ends the command without any message to the player.
        if (item == null && pathfinderMaterial == null)
            return true;

        // Without args[1], the amount stays as the stored item's stack has it, or 1 for a new
        // pathfinder stack.
        ItemStack itemStack = item != null ? item.getItem() : new ItemStack(pathfinderMaterial);

        if (item == null)
        {
            Statics.setPathFinderMeta(itemStack);
        }


        if (args.length >= 2)
        {
            int amount;

            try
            {
                amount = Integer.parseInt(args[1]);
            } catch (Exception e)
            {
                player.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("count").getMessage());
                return true;
            }
            itemStack.setAmount(amount);
        }



        player.getInventory().addItem(itemStack);
        // The receipt reports the stack's final amount and uses the item id, or "Pathfinder" for
        // the built stack.
        player.sendMessage(messageService.getMessageHelper(Message.itemReceived).useConfigMessage().usePrefix().setPlayer("You").setAmount(String.valueOf(itemStack.getAmount())).setType(item != null ? item.getItemId() : "Pathfinder").getMessage());
        return true;
    }
}
