/*
 * Handles the subcommand that lists scheduled worlds. It takes every schedule ID from the schedule
 * service and sorts them in natural String order. It sends either one empty-list reply or a header
 * and one line per ID.
 */
package me.syvinix.bloodmoon.commands.subcommands.schedule;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the worlds that have a schedule.
 */
public class ScheduleListCommand implements ISubCommand {

    private final IBloodmoonScheduleService scheduleService;
    private final IMessageService messageService;

    public ScheduleListCommand(IBloodmoonScheduleService scheduleService, IMessageService messageService) {
        this.scheduleService = scheduleService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Natural String order is case-sensitive, so World sorts before nether because upper-case
        // letters come first.
        List<String> worlds = scheduleService.getAllScheduleIds().stream().sorted().collect(Collectors.toList());

        // With no schedules, a single emptyTypeList reply replaces the header.
        if (worlds.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("schedule").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("schedule").getMessage());
        for (String world : worlds)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(world).getMessage());
        return true;
    }
}
