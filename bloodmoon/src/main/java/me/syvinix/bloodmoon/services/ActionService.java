/*
 * Manages actions on top of IActionRepository and supplies action IDs for tab completion. Each
 * edit reads the action, changes it and passes it back to addOrUpdate, which writes the file, so
 * one call saves one change. Reads and reloads go straight through to the repository.
 */
package me.syvinix.bloodmoon.services;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.repositories.IActionRepository;
import me.syvinix.bloodmoon.interfaces.services.IActionService;

/**
 * Changes to an action are saved at once. Changes to an unknown action are ignored; a bad index
 * throws IndexOutOfBoundsException.
 */
public class ActionService implements IActionService, ITabCompleteParent {

    private final IActionRepository actionRepository;

    public ActionService(IActionRepository actionRepository) {
        this.actionRepository = actionRepository;
    }

    @Override
    public DefaultAction getAction(String actionId) {
        return this.actionRepository.get(actionId);
    }

    @Override
    public List<DefaultAction> getAllActions() {
        return this.actionRepository.getAll();
    }

    @Override
    public void createAction(String actionId) {
        // Saves a new DefaultAction under the ID, which replaces any action already stored with
        // that ID.
        this.actionRepository.addOrUpdate(new DefaultAction(actionId));
    }

    @Override
    public void removeAction(String actionId) {
        this.actionRepository.remove(actionId);
    }

    @Override
    public void addEvent(String actionId, String event) {
        DefaultAction action = getAction(actionId);
        if (action == null)
            return;
        action.addEvent(event);
        // addOrUpdate must follow each change, because it is the call that writes the file.
        this.actionRepository.addOrUpdate(action);
    }

    @Override
    public void removeEvent(String actionId, int index) {
        DefaultAction action = getAction(actionId);
        if (action == null)
            return;
        // The index goes to DefaultAction unchecked. If that call throws, the addOrUpdate below is
        // skipped and nothing is saved.
        action.removeEvent(index);
        this.actionRepository.addOrUpdate(action);
    }

    @Override
    public void addCommand(String actionId, String command) {
        DefaultAction action = getAction(actionId);
        if (action == null)
            return;
        action.addCommand(command);
        this.actionRepository.addOrUpdate(action);
    }

    @Override
    public void removeCommand(String actionId, int index) {
        DefaultAction action = getAction(actionId);
        if (action == null)
            return;
        action.removeCommand(index);
        this.actionRepository.addOrUpdate(action);
    }

    @Override
    public void reloadConfig() {
        this.actionRepository.reloadConfig();
    }

    /**
     * Builds the tab-completion set from a fresh getAllActions on every call, so created or
     * removed actions show up at once. The HashSet keeps no order.
     */
    @Override
    public Set<String> get() {
        Set<String> ids = new HashSet<>();
        for (DefaultAction action : getAllActions())
            ids.add(action.getID());
        return ids;
    }
}
