/*
 * Handles the subcommand that shows a world's schedule. It resolves the world from the first
 * argument or the sender and refuses worlds without a schedule. It then collects the schedule's
 * values, plus whether the config enables the world, into an ordered map. It sends a header and
 * one key: value line per entry.
 */
package me.syvinix.bloodmoon.commands.subcommands.schedule;

import java.util.LinkedHashMap;
import java.util.Map;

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
 * Shows the values of a world's schedule. Argument: [world], the player's world when left out.
 */
public class ScheduleInfoCommand implements ISubCommand {

    private final IBloodmoonScheduleService scheduleService;
    private final IMessageService messageService;
    private final IConfigService configService;

    public ScheduleInfoCommand(IBloodmoonScheduleService scheduleService, IMessageService messageService, IConfigService configService) {
        this.scheduleService = scheduleService;
        this.messageService = messageService;
        this.configService = configService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        World world = CommandUtils.getWorldFromCommand(sender, args, 0);

        if (world == null)
        {
            // An argument present means it named no world. No argument means the reply assumes a
            // console sender.
            sender.sendMessage(messageService.getMessage(args.length > 0 ? Message.invalidWorld : Message.specifyWorldWhenUsingConsole, true));
            return true;
        }

        if (!scheduleService.isScheduled(world))
        {
            sender.sendMessage(messageService.getMessage(Message.notScheduled, true));
            return true;
        }

        BloodmoonSchedule schedule = scheduleService.getSchedule(world);
        // LinkedHashMap keeps insertion order, so the lines print in the order they are put below.
        Map<String, Object> values = new LinkedHashMap<>();
        // This value comes from the config service, not the schedule, so a schedule on a world
        // that is no longer enabled still shows, with false here.
        values.put("world-enabled", configService.worldIsEnabled(world));
        values.put("days-left", schedule.getDaysLeft());
        values.put("days", schedule.getDays());
        values.put("chance", schedule.getChance());
        values.put("repeating", schedule.isRepeating());
        values.put("broadcasting", schedule.isBroadcasting());
        values.put("random", schedule.isRandom());
        // A schedule with no message of its own shows the word default instead of null.
        values.put("tonight-message", schedule.getOwnTonightMessage() != null ? schedule.getOwnTonightMessage() : "default");
        values.put("days-left-message", schedule.getOwnDaysLeftMessage() != null ? schedule.getOwnDaysLeftMessage() : "default");

        // The header is a literal template, not a Message key, so useConfigMessage is left out.
        // The %world% placeholder is filled by setWorld.
        sender.sendMessage(messageService.getMessageHelper("&7Schedule of &a%world%&7:").usePrefix().setWorld(world.getName()).getMessage());
        for (Map.Entry<String, Object> entry : values.entrySet())
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(entry.getKey() + ": " + entry.getValue()).getMessage());
        return true;
    }
}
