/*
 * Handles the cancel subcommand. It resolves the target world and refuses unless a schedule exists
 * for that world, no bloodmoon is running there and it is not night. When all three checks pass,
 * it removes the schedule and confirms to the sender. Every branch returns true, and failures are
 * reported only through messages.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CancelSubCommand implements ISubCommand {

    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService scheduleService;

    public CancelSubCommand(IBloodmoonService bloodmoonService, IMessageService messageService, IBloodmoonScheduleService scheduleService) {
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
        this.scheduleService = scheduleService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Null here means no world could be resolved from the sender or args[0]. The reply assumes
        // the usual cause is a console sender that named no world.
        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            sender.sendMessage(messageService.getMessage(Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        if (!scheduleService.isScheduled(world))
        {
            sender.sendMessage(messageService.getMessage(Message.notScheduled, true));
            return true;
        }

        // The checks run in this order, so a running bloodmoon is reported before the night check.
        // A schedule cannot be cancelled once night has fallen, even if the bloodmoon has not
        // started yet.
        if (bloodmoonService.bloodmoonIsRunning(world))
        {
            sender.sendMessage(messageService.getMessage(Message.bloodmoonAlreadyRunning, true));
            return true;
        }

        if (bloodmoonService.isNight(world))
        {
            sender.sendMessage(messageService.getMessage(Message.cancelNight, true));
            return true;
        }

        // The schedule is removed with DataModification.MEMORY as its modification mode, and only
        // after every check above has passed.
        scheduleService.removeSchedule(world, DataModification.MEMORY);
        sender.sendMessage(messageService.getMessageHelper(Message.canceled).useConfigMessage().usePrefix().setWorld(world.getName()).getMessage());
        return true;
    }
}
