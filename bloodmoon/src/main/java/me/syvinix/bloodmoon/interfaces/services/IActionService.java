/*
 * Manages DefaultAction entries by id: creates, gets, lists and removes them. It also edits each
 * action's event and command lists, adding entries as strings and removing them by index.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultAction;

public interface IActionService {

    DefaultAction getAction(String actionId);

    List<DefaultAction> getAllActions();

    void createAction(String actionId);

    void removeAction(String actionId);

    void addEvent(String actionId, String event);

    void removeEvent(String actionId, int index);

    void addCommand(String actionId, String command);

    void removeCommand(String actionId, int index);

    void reloadConfig();
}
