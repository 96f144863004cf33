/*
 * Stores and edits life-cycle definitions. Lookup, creation and removal go straight to the
 * repository. addAction and removeAction load a cycle, change that object and hand it back through
 * addOrUpdate. createLifeCycle builds a LifeCycle model from a stored definition, and get()
 * collects the id of each stored cycle.
 */
package me.syvinix.bloodmoon.services;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.repositories.ILifeCycleRepository;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.models.LifeCycle;

/**
 * Changes to a cycle are saved at once; changes to an unknown cycle are ignored.
 */
public class LifeCycleService implements ILifeCycleService, ITabCompleteParent {

    private final ILifeCycleRepository lifeCycleRepository;

    public LifeCycleService(ILifeCycleRepository lifeCycleRepository) {
        this.lifeCycleRepository = lifeCycleRepository;
    }

    @Override
    public DefaultLifecycle getCycle(String cycleId) {
        return this.lifeCycleRepository.get(cycleId);
    }

    @Override
    public List<DefaultLifecycle> getAllCycles() {
        return this.lifeCycleRepository.getAll();
    }

    @Override
    public void createCycle(String cycleId) {
        // Creating a cycle uses the same addOrUpdate call as an update, so an id that already
        // exists is handed to the repository just like a new one.
        this.lifeCycleRepository.addOrUpdate(new DefaultLifecycle(cycleId));
    }

    @Override
    public void removeCycle(String cycleId) {
        this.lifeCycleRepository.remove(cycleId);
    }

    @Override
    public void addAction(String cycleId, String actionId, double start, double end, double chance, int usages) {
        DefaultLifecycle cycle = getCycle(cycleId);
        if (cycle == null)
            return;
        cycle.addAction(actionId, start, end, chance, usages);
        // The repository is given back the same object it returned. This write is what makes the
        // added action part of the stored cycle.
        this.lifeCycleRepository.addOrUpdate(cycle);
    }

    @Override
    public void removeAction(String cycleId, String actionId) {
        DefaultLifecycle cycle = getCycle(cycleId);
        if (cycle == null)
            return;
        // Saving happens only when removeAction reports true, so removing an action id that the
        // cycle does not hold causes no write.
        if (cycle.removeAction(actionId))
            this.lifeCycleRepository.addOrUpdate(cycle);
    }

    @Override
    public LifeCycle createLifeCycle(String cycleId) {
        DefaultLifecycle cycle = getCycle(cycleId);
        // Returns null for an unknown id, which is why spawnMob checks the result before keeping
        // it.
        return cycle == null ? null : new LifeCycle(cycle);
    }

    @Override
    public void reloadConfig() {
        this.lifeCycleRepository.reloadConfig();
    }

    @Override
    public Set<String> get() {
        Set<String> ids = new HashSet<>();
        // The ids come from the full definitions, so every stored cycle is loaded just to read its
        // id.
        for (DefaultLifecycle cycle : getAllCycles())
            ids.add(cycle.getID());
        return ids;
    }
}
