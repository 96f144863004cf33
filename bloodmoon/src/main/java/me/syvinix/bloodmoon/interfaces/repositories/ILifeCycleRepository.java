/*
 * Storage of DefaultLifecycle entries by cycle id: single lookup, full list, add-or-update,
 * removal and config reload.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;

public interface ILifeCycleRepository {

    DefaultLifecycle get(String cycleId);

    List<DefaultLifecycle> getAll();

    void addOrUpdate(DefaultLifecycle lifecycle);

    void remove(String cycleId);

    void reloadConfig();
}
