/*
 * Gives items to players through signs. On a click, the sign's third line names an item type,
 * which is checked against a per-type permission and resolved through the item service. The
 * resolved item, or a stack of the configured path material for the pathfinder name, is added to
 * the player's inventory. When a sign is written, the same line must name a known item or the
 * pathfinder, or creation is refused with a message. Services are fetched once from the
 * bootstrapper in the constructor.
 */
package me.syvinix.bloodmoon.actions.sign;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.actions.ISignAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemSignAction implements ISignAction {

    private final Bootstrapper bootstrapper;
    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IConfigService configService;
    private final IItemService itemService;

    public ItemSignAction() {
        this.bootstrapper = Bootstrapper.getBootstrapper();
        this.bloodmoonService = bootstrapper.getBloodmoonService();
        this.messageService = bootstrapper.getMessageService();
        this.configService = bootstrapper.getConfigService();
        this.itemService = bootstrapper.getItemService();

    }

    @Override
    public void executeAction(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        // The cast assumes the clicked block holds a sign state, so only sign clicks may be routed
        // here.
        Sign sign = (Sign) block.getState();
        // Index 2 is the sign's third line; isValidCreation reads the same index, so both must
        // change together.
        String itemType = sign.getLines()[2];

        // Check for permission

        if(!player.hasPermission(String.format("bloodmoon.sign.use.%s", itemType))) {
            player.sendMessage(messageService.getMessage(Message.signNoPermissionToUse, true));
            return;
        }

        DefaultItem item = itemService.getItem(itemType);

        // A null lookup may continue only when the text equals the pathfinder name, compared
        // without case; every other unknown type stops here.
        if  (item == null && !itemType.equalsIgnoreCase(Statics.PATH_FINDER_NAME)) {
            // Item type doesn't exist
            player.sendMessage(messageService.getMessage(Message.typeNotExists, true).replaceAll("%type%", "item"));
            return;
        }

        Material pathMaterial = Material.matchMaterial(configService.getPathMaterial());

        // If the pathfinder material isn't found

        if(item == null && pathMaterial == null) {
            // Reached only for the pathfinder when the configured material name matches no
            // Material, and the player gets no message.
            return;
        }

        // For the pathfinder, a new one-item stack of the path material is built and then given
        // pathfinder meta.
        ItemStack itemStack = item != null ? item.getItem() : new ItemStack(pathMaterial);

        if(item == null) {
            Statics.setPathFinderMeta(itemStack);
        }

        player.getInventory().addItem(itemStack);

        // The amount reported is taken from the stack itself, so a multi-item stack from the item
        // service is reported as given.
        player.sendMessage(messageService.getMessage(Message.itemReceived, true)
                .replaceAll("%player%", "You")
                .replaceAll("%amount%", String.valueOf(itemStack.getAmount()))
                .replaceAll("%type%", item != null ? item.getItemId() : "Pathfinder"));

    }

    @Override
    public boolean isValidCreation(SignChangeEvent event) {
        Player player = event.getPlayer();
        String itemType = event.getLines()[2];
        DefaultItem item = itemService.getItem(itemType);

        // The item type must exist or be the pathfinder
        if(item == null && !itemType.equalsIgnoreCase(Statics.PATH_FINDER_NAME)) {
            // wrong type
            player.sendMessage(messageService.getMessage(Message.typeNotExists, true)
                    .replaceAll("%type%", "item")
                    );
            return false;
        }

        return true;
    }
}
