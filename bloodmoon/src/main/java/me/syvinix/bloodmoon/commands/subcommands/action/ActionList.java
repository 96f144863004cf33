/*
 * Sends the sender every action id known to the action service, sorted, or a single empty-list
 * message when there are none. Only the header line carries the prefix; each id goes out as its
 * own list-item message.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.List;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Lists the ids of the actions.
 */
public class ActionList implements ISubCommand {

    private final IActionService actionService;
    private final IMessageService messageService;

    public ActionList(IActionService actionService, IMessageService messageService) {
        this.actionService = actionService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Ids are sorted in natural String order, which is case-sensitive: an id starting with an
        // upper-case letter comes before any id starting with a lower-case one.
        List<String> ids = actionService.getAllActions().stream().map(DefaultAction::getID).sorted().collect(Collectors.toList());

        if (ids.isEmpty())
        {
            sender.sendMessage(messageService.getMessageHelper(Message.emptyTypeList).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        sender.sendMessage(messageService.getMessageHelper(Message.typeList).useConfigMessage().usePrefix().setType("action").getMessage());
        for (String id : ids)
            sender.sendMessage(messageService.getMessageHelper(Message.listItem).useConfigMessage().setType(id).getMessage());
        return true;
    }
}
