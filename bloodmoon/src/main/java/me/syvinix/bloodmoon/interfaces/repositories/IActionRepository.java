/*
 * Storage of DefaultAction entries by action id: lookup, listing, add-or-update, removal and
 * config reload.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultAction;

public interface IActionRepository {

    DefaultAction get(String actionId);

    List<DefaultAction> getAll();

    void addOrUpdate(DefaultAction action);

    void remove(String actionId);

    void reloadConfig();
}
