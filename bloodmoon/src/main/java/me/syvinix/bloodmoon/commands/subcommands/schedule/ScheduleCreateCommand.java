/*
 * Handles the subcommand that creates a world's schedule. It resolves the world from the first
 * argument or the sender. It refuses worlds the config service has not enabled and worlds that
 * already have a schedule. It then builds a repeating schedule and adds it through the schedule
 * service. The first failed check sends its reply and ends the command.
 */
package me.syvinix.bloodmoon.commands.subcommands.schedule;

import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Saves a repeating schedule of a bloodmoon every 7 days for an enabled world. Argument: [world],
 * the player's world when left out.
 */
public class ScheduleCreateCommand implements ISubCommand {

    private final IBloodmoonScheduleService scheduleService;
    private final IMessageService messageService;
    private final IConfigService configService;

    public ScheduleCreateCommand(IBloodmoonScheduleService scheduleService, IMessageService messageService, IConfigService configService) {
        this.scheduleService = scheduleService;
        this.messageService = messageService;
        this.configService = configService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Index 0 means the world is the first argument. When it is absent, the helper falls back
        // to the sender.
        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            // A null world with an argument present means the name matched no world. With no
            // argument, the reply assumes a console sender, which has no world of its own.
            sender.sendMessage(messageService.getMessage(args.length > 0 ? Message.invalidWorld : Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        if (!configService.worldIsEnabled(world))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.worldNotEnabled).useConfigMessage().usePrefix().setWorld(world.getName()).getMessage());
            return true;
        }

        // Only one schedule per world is allowed, so an existing one is reported rather than
        // overwritten.
        if (scheduleService.isScheduled(world))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeExists).useConfigMessage().usePrefix().setType("schedule").getMessage());
            return true;
        }

        BloodmoonSchedule schedule = new BloodmoonSchedule(world, 7, 100);
        // The schedule is marked repeating before it is added, so the stored copy already carries
        // the flag.
        schedule.setRepeating(true);
        // DataModification.FILE is the same mode the remove and set-property commands pass to the
        // schedule service.
        scheduleService.addSchedule(schedule, DataModification.FILE);
        sender.sendMessage(messageService.getMessageHelper(Message.typeCreated).useConfigMessage().usePrefix().setType("schedule for " + world.getName()).getMessage());
        return true;
    }
}
