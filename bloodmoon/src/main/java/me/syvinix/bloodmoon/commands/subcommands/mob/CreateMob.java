/*
 * Handles the subcommand that creates a custom mob from a name and an entity type. It rejects a
 * missing name and a name the mob service already knows, then a missing or invalid entity type. It
 * then asks the service to create the mob. The type text is upper-cased once and used for both
 * validation and conversion.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Creates a custom mob of an entity type. Arguments: [mob] [entity type].
 */
public class CreateMob implements ISubCommand {

    private final IMobService mobService;
    private final IMessageService messageService;

    public CreateMob(IMobService mobService, IMessageService messageService) {
        this.mobService = mobService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("mob name").getMessage());
            return true;
        }

        // The duplicate check comes before the type argument is read, so an existing name is
        // reported even when no type was given.
        if (mobService.getMob(args[0]) != null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeExists).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("entity type").getMessage());
            return true;
        }

        // Upper-casing lets players type zombie and still pass the check against ZOMBIE.
        String type = args[1].toUpperCase();

        if (!mobService.isValidEntityType(type))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("entity type").getMessage());
            return true;
        }

        // Statics.getEntityType receives the same upper-cased string that isValidEntityType
        // accepted just above.
        mobService.createMob(args[0], Statics.getEntityType(type));
        sender.sendMessage(messageService.getMessageHelper(Message.typeCreated).useConfigMessage().usePrefix().setType(args[0]).getMessage());
        return true;
    }
}
