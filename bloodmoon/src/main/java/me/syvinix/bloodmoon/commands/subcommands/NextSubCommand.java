/*
 * Handles the next subcommand, which schedules a bloodmoon for a world a given number of days
 * ahead. The optional arguments are a day count in args[0] and a world name in args[1]. The world
 * is first resolved by CommandUtils and is replaced when args[1] names a loaded world. After
 * checking that the world is enabled and no bloodmoon is running, it either updates the existing
 * schedule's days left or adds a new BloodmoonSchedule. It then fires a schedule event with cause
 * COMMAND and reports the day count.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import java.util.HashMap;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class NextSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService bloodmoonScheduleService;
    private final IConfigService configService;
    private final HashMap<String, ISubCommand> subCommands;

    public NextSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IBloodmoonScheduleService bloodmoonScheduleService, IConfigService configService) {
        subCommands = bloodmoonService.getScheduleSubCommands();
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
        this.bloodmoonScheduleService = bloodmoonScheduleService;
        this.configService = configService;
    }


    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Index 1 is passed because args[0] holds the day count, and any world name follows it.
        World world = CommandUtils.getWorldFromCommand(sender, args, 1);

        if (world == null)
        {
            sender.sendMessage(messageService.getMessage(Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        Bloodmoon bloodmoon = bloodmoonService.getBloodmoon(world);
        // Zero stands for the current day when no count is given.
        int intDay = 0;

        if (args.length > 0) {
            String param_day = args[0];

            try
            {
                // Any parse failure, such as "abc" or a value beyond the int range, stops the
                // command with a typeNotValid message naming a number.
                intDay = Integer.parseInt(param_day);
            } catch (Exception e)
            {
                sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("number").getMessage());
                return true;
            }

            if (args.length > 1)
            {

                // An unknown world name stops the command instead of falling back to the world
                // resolved above.
                if (Bukkit.getWorld(args[1]) == null)
                {
                    sender.sendMessage(messageService.getMessage(Message.invalidWorld, true));
                    return true;
                }

                world = Bukkit.getWorld(args[1]);
            }
        }

        if (!configService.worldIsEnabled(world))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.worldNotEnabled).useConfigMessage().usePrefix().setWorld(world.getName()).getMessage());
            return true;
        }

        if (bloodmoonService.bloodmoonIsRunning(world))
        {
            sender.sendMessage(messageService.getMessage(Message.bloodmoonAlreadyRunning, true));
            return true;
        }

        // During the day a count of 0 becomes -1. For example, at noon with no arguments the
        // schedule gets -1 days left, while at night the same call keeps 0.
        if (!bloodmoonService.isNight(world) && intDay == 0)
            intDay = -1;

        if (bloodmoonScheduleService.isScheduled(world)
        ) {
            BloodmoonSchedule schedule = bloodmoonScheduleService.getSchedule(world);

            // A schedule that falls today is left untouched, and the sender is told it is already
            // scheduled. Otherwise only its days left changes, while the schedule object itself is
            // kept.
            if (schedule.isToday())
            {
                sender.sendMessage(messageService.getMessage(Message.alreadyScheduled, true));
                return true;
            }

            schedule.setDaysLeft(intDay);
        }
        else {
            // A new schedule starts with intDay days left and 100d as its third constructor value,
            // and is added with DataModification.MEMORY.
            BloodmoonSchedule schedule = new BloodmoonSchedule(world, intDay, 100d);
            bloodmoonScheduleService.addSchedule(schedule, DataModification.MEMORY);
        }

         bloodmoonScheduleService.callScheduleEvent(bloodmoon, BloodmoonScheduleCause.COMMAND);
        // The -1 day value is shown as 0, so a call with no count reports 0 days whether it runs
        // by day or by night.
        sender.sendMessage(messageService.getMessageHelper(Message.bloodmoonScheduled).useConfigMessage().usePrefix().setWorld(world.getName()).setDays(String.valueOf(intDay == -1 ? 0 : intDay)).getMessage());
        return true;
    }
}
