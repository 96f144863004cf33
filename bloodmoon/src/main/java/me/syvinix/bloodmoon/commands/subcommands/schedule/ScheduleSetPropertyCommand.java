/*
 * Handles the subcommand that changes one value of a world's schedule. The property name is looked
 * up in the bloodmoon service's map of schedule command properties. The world must exist and
 * already have a schedule, and the value text must pass the property's check. Only then is the
 * value applied to the stored schedule, which is added back through the schedule service. Each
 * failed check sends its reply and ends the command, so bad input changes nothing.
 */
package me.syvinix.bloodmoon.commands.subcommands.schedule;

import java.util.Arrays;

import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Sets one value of a world's schedule and saves it. Arguments: [property] [world] [value...];
 * the value may hold spaces.
 */
public class ScheduleSetPropertyCommand implements ISubCommand {

    private final IBloodmoonScheduleService scheduleService;
    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public ScheduleSetPropertyCommand(IBloodmoonScheduleService scheduleService, IBloodmoonService bloodmoonService, IMessageService messageService) {
        this.scheduleService = scheduleService;
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("property").getMessage());
            return true;
        }

        // Lower-casing means the lookup finds only properties whose map keys are stored in lower
        // case, whatever case the sender types.
        String propertyName = args[0].toLowerCase();
        IScheduleCommandProperty property = bloodmoonService.getScheduleCommandProperties().get(propertyName);

        // An unknown property gets the full list of valid names, sorted, so the sender can retry.
        if (property == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("property").getMessage());
            sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("property").getMessage());
            bloodmoonService.getScheduleCommandProperties().keySet().stream().sorted().forEach(name ->
                    sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(name).getMessage()));
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("world").getMessage());
            return true;
        }

        // Unlike the other schedule commands, the world must be named here, even by a player,
        // because the value follows it at index 2. A name Bukkit does not know gives null.
        World world = Bukkit.getWorld(args[1]);

        if (world == null)
        {
            sender.sendMessage(messageService.getMessage(Message.invalidWorld, true));
            return true;
        }

        // Only existing schedules can be changed, and this command never creates one.
        if (!scheduleService.isScheduled(world))
        {
            sender.sendMessage(messageService.getMessage(Message.notScheduled, true));
            return true;
        }

        // A missing value shows the property's usage text.
        if (args.length < 3)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.argsFormat).useConfigMessage().usePrefix().setType(property.getPropertyUsage()).getMessage());
            return true;
        }

        // Everything after the world name is rejoined with single spaces. For example, args
        // tonight-message world Red sky gives the value Red sky.
        String value = String.join(" ", Arrays.copyOfRange(args, 2, args.length));

        if (!property.isValidPropertyValue(value))
        {
            sender.sendMessage(messageService.getMessage(Message.invalidArgs, true));
            sender.sendMessage(messageService.getMessageHelper(Message.argsFormat).useConfigMessage().usePrefix().setType(property.getPropertyUsage()).getMessage());
            return true;
        }

        // The schedule object is taken from the service, changed by the property, and then passed
        // back to addSchedule. Calling setValue after addSchedule would leave the added copy
        // unchanged.
        BloodmoonSchedule schedule = scheduleService.getSchedule(world);
        property.setValue(schedule);
        scheduleService.addSchedule(schedule, DataModification.FILE);
        sender.sendMessage(messageService.getMessageHelper(Message.typeUpdated).useConfigMessage().usePrefix().setType(propertyName + " of " + world.getName()).getMessage());
        return true;
    }
}
