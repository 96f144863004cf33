/*
 * Handles the subcommand that changes one property of a custom mob. The property name is looked up
 * in the bloodmoon service's map of mob command properties. The mob is fetched from the mob
 * service. The value is validated by the property, first as text and then against the mob's entity
 * type. Only after every check passes is the property applied to the mob and the mob handed back
 * to the mob service. Each failed check sends its reply and ends the command, so nothing is
 * changed on bad input.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import java.util.Arrays;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Sets one property of a custom mob. Arguments: [property] [mob] [value...]; the value may hold
 * spaces.
 */
public class SetPropertyMob implements ISubCommand {

    private final IMobService mobService;
    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public SetPropertyMob(IMobService mobService, IBloodmoonService bloodmoonService, IMessageService messageService) {
        this.mobService = mobService;
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("property").getMessage());
            return true;
        }

        // Lower-casing means the lookup finds only properties whose map keys are stored in lower
        // case, whatever case the sender types.
        String propertyName = args[0].toLowerCase();
        IMobCommandProperty property = bloodmoonService.getMobCommandProperties().get(propertyName);

        // An unknown property gets the full list of valid names, sorted, so the sender can retry
        // without looking them up.
        if (property == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("property").getMessage());
            sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("property").getMessage());
            bloodmoonService.getMobCommandProperties().keySet().stream().sorted().forEach(name ->
                    sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(name).getMessage()));
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("mob name").getMessage());
            return true;
        }

        DefaultMob mob = mobService.getMob(args[1]);

        if (mob == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        // A missing value shows the property's own usage text instead of a generic error.
        if (args.length < 3)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.argsFormat).useConfigMessage().usePrefix().setType(property.getPropertyUsage()).getMessage());
            return true;
        }

        // Everything after the mob name is rejoined with single spaces. For example, args name
        // ghoul Blood Ghoul give the value Blood Ghoul.
        String value = String.join(" ", Arrays.copyOfRange(args, 2, args.length));

        if (!property.isValidPropertyValue(value))
        {
            sender.sendMessage(messageService.getMessage(Message.invalidArgs, true));
            sender.sendMessage(messageService.getMessageHelper(Message.argsFormat).useConfigMessage().usePrefix().setType(property.getPropertyUsage()).getMessage());
            return true;
        }

        // The entity-type check runs after the value check, so a bad value is reported first even
        // for an unsuitable mob type.
        if (!property.isValidPropertyForMobType(mob.getType()))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("mob type for " + propertyName).getMessage());
            return true;
        }

        // The property changes the mob object first, and then updateMob passes the changed object
        // back to the mob service. Swapping the two calls would hand over the old values.
        property.setValue(mob);
        mobService.updateMob(mob);
        sender.sendMessage(messageService.getMessageHelper(Message.typeUpdated).useConfigMessage().usePrefix().setType(propertyName + " of " + mob.getMobID()).getMessage());
        return true;
    }
}
