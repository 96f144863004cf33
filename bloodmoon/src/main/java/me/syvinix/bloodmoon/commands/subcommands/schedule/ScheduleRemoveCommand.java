/*
 * Handles the subcommand that removes a world's schedule. It resolves the world from the first
 * argument or the sender. A world without a schedule gets a notScheduled reply. Otherwise the
 * schedule service removes the schedule, and the reply names the world.
 */
package me.syvinix.bloodmoon.commands.subcommands.schedule;

import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Deletes a world's schedule from memory and from schedules.yml. Argument: [world], the player's
 * world when left out.
 */
public class ScheduleRemoveCommand implements ISubCommand {

    private final IBloodmoonScheduleService scheduleService;
    private final IMessageService messageService;

    public ScheduleRemoveCommand(IBloodmoonScheduleService scheduleService, IMessageService messageService, IConfigService configService) {
        this.scheduleService = scheduleService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Index 0 means the world is the first argument. When it is absent, the helper falls back
        // to the sender.
        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            // An argument present means it named no world. No argument means the reply assumes a
            // console sender.
            sender.sendMessage(messageService.getMessage(args.length > 0 ? Message.invalidWorld : Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        // Checking first turns a missing schedule into a notScheduled reply before removeSchedule
        // is called.
        if (!scheduleService.isScheduled(world))
        {
            sender.sendMessage(messageService.getMessage(Message.notScheduled, true));
            return true;
        }

        // DataModification.FILE is the same mode the create and set-property commands pass to the
        // schedule service.
        scheduleService.removeSchedule(world, DataModification.FILE);
        sender.sendMessage(messageService.getMessageHelper(Message.typeRemoved).useConfigMessage().usePrefix().setType("schedule for " + world.getName()).getMessage());
        return true;
    }
}
