/*
 * Reuses the checks and index handling of RemoveActionEvent. It overrides both hooks, so the index
 * is checked against the action's commands and the removal goes to the service's command list.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;

/**
 * Removes one command of an action, like RemoveActionEvent. Arguments: [action] [index], from 1.
 */
public class RemoveActionCommand extends RemoveActionEvent {

    public RemoveActionCommand(IActionService actionService, IMessageService messageService) {
        super(actionService, messageService);
    }

    @Override
    protected List<String> getLines(DefaultAction action) {
        return action.getCommands();
    }

    @Override
    protected void remove(String actionId, int index) {
        // Receives the index already shifted to start at 0.
        actionService.removeCommand(actionId, index);
    }
}
