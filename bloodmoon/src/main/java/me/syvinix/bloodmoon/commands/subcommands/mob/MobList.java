/*
 * Handles the subcommand that lists every custom mob. It fetches all mobs from the mob service and
 * sorts them by ID. It sends either one empty-list reply or a header followed by one line per mob
 * showing its ID and entity type.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the custom mobs with their entity types.
 */
public class MobList implements ISubCommand {

    private final IMobService mobService;
    private final IMessageService messageService;

    public MobList(IMobService mobService, IMessageService messageService) {
        this.mobService = mobService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Case-insensitive sorting keeps boss ahead of Zombie, where plain String order would put
        // Zombie first.
        List<DefaultMob> mobs = mobService.getAllMobs().stream()
                .sorted((a, b) -> a.getMobID().compareToIgnoreCase(b.getMobID()))
                .collect(Collectors.toList());

        // An empty result gets a single emptyTypeList reply instead of a header with nothing under
        // it.
        if (mobs.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("mob").getMessage());
        for (DefaultMob mob : mobs)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(String.format("%s (%s)", mob.getMobID(), mob.getType())).getMessage());
        return true;
    }
}
