package me.syvinix.bloodmoon.interfaces.services;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.models.LifeCycle;

public interface ILifeCycleService {

    DefaultLifecycle getCycle(String cycleId);

    List<DefaultLifecycle> getAllCycles();

    void createCycle(String cycleId);

    void removeCycle(String cycleId);

    void addAction(String cycleId, String actionId, double start, double end, double chance, int usages);

    void removeAction(String cycleId, String actionId);

    /**
     * A new runtime cycle for one spawned mob, or null when no cycle has that id.
     */
    LifeCycle createLifeCycle(String cycleId);

    void reloadConfig();
}
