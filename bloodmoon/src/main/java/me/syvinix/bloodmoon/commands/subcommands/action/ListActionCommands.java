/*
 * Reuses the listing of ListActionEvents and swaps in two hooks: the lines come from the action's
 * commands instead of its events, and the word used in the messages is command.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

/**
 * Lists the commands of an action, numbered from 1, like ListActionEvents. Argument: [action].
 */
public class ListActionCommands extends ListActionEvents {

    public ListActionCommands(IActionService actionService, IMessageService messageService) {
        super(actionService, messageService);
    }

    @Override
    protected List<String> getLines(DefaultAction action) {
        // The numbering shown here matches the index RemoveActionCommand takes.
        return action.getCommands();
    }

    @Override
    protected String getType() {
        return "command";
    }
}
