/*
 * Handles a player-only subcommand that adds an item drop to a configured mob, reading arguments
 * in the order mob name, item name, amount, drop chance. Each argument is checked in turn, and the
 * first one that is missing or invalid is reported to the player as a configured message, which
 * ends the command. On success the drop is added to the mob definition and the mob service is
 * asked to update the stored mob.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddDrop implements ISubCommand {

    private final IMobService mobService;
    private final IItemService itemService;
    private final IMessageService messageService;


    public AddDrop(IMobService mobService, IItemService itemService, IMessageService messageService){
        this.mobService = mobService;
        this.itemService = itemService;
        this.messageService = messageService;
    }


    /**
     * Always returns true, on failure as well as success; problems reach the sender only as
     * messages.
     */
    @Override
    public boolean executeCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Console and command-block senders are refused before any argument is read.
        if (!(sender instanceof Player)) {
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player p = (Player) sender;

        if (args.length < 1) {
            p.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("mob name").getMessage());
            return true;
        }
        String mobTypeString = args[0];

        // The first argument is looked up exactly as typed; a name with no matching mob stops here
        // with a 'mob' not-exists message.
        DefaultMob defaultMob = mobService.getMob(mobTypeString);

        if (defaultMob == null) {
            p.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;

        }

        if (args.length < 2) {
            p.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("item name").getMessage());
            return true;
        }

        String itemName = args[1];
        DefaultItem defaultItem = itemService.getItem(itemName);

        // An unknown item name is accepted only when it equals the path-finder name, ignoring
        // case; any other unknown name is rejected as a non-existent 'item'.
        if(defaultItem == null && !args[1].equalsIgnoreCase(Statics.PATH_FINDER_NAME)){
            p.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("item").getMessage());
            return true;
        }

        // Reached only for the path-finder name: the drop gets a placeholder item that carries
        // that name and no item stack.
        if(defaultItem == null){
            defaultItem = new DefaultItem(Statics.PATH_FINDER_NAME, null);
        }

        if(args.length < 3){
            p.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("amount").getMessage());
            return true;
        }

        int amount;

        // A non-integer such as '2.5' or 'abc' makes parseInt throw, which is reported as an
        // invalid amount; zero and negative values are not rejected here.
        try {
            amount = Integer.parseInt(args[2]);
        }
        catch (Exception e){
            p.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("amount").getMessage());
            return true;

        }

        if(args.length < 4){
            p.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("drop chance").getMessage());
            return true;
        }

        double dropChance;

        // Any text Double.parseDouble accepts is taken, such as '25' or '0.5'; no range check is
        // applied to the chance.
        try {
            dropChance =  Double.parseDouble(args[3]);
        }
        catch (Exception e){
            p.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("drop chance").getMessage());
            return true;
        }

        // The drop is added to the in-memory mob first and then handed to the service to update.
        // The confirmation names the item as typed and the mob by its ID.
        defaultMob.addDrop(defaultItem, amount, dropChance);
        mobService.updateMob(defaultMob);

        p.sendMessage(messageService.getMessageHelper(Message.typeAdded).useConfigMessage().usePrefix().setType(itemName).setSubType(defaultMob.getMobID()).getMessage());

        return true;

    }
}
