/*
 * Holds bloodmoon schedules in memory, keyed by world name, and passes changes on to
 * IScheduleRepository when the modification is FILE. loadMemory replaces the map with what the
 * repository reads. reloadConfig re-reads the file first and then reloads memory. A schedule added
 * with any modification other than FILE is therefore lost on the next loadMemory or reloadConfig.
 * Schedule events are fired through the Bukkit plugin manager.
 */
package me.syvinix.bloodmoon.services;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.events.BloodmoonScheduleEvent;
import me.syvinix.bloodmoon.interfaces.repositories.IScheduleRepository;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Schedules in memory by world name; FILE changes are written to schedules.yml as well.
 */
public class BloodmoonScheduleService implements IBloodmoonScheduleService {

    private final IScheduleRepository scheduleRepository;
    private IBloodmoonService bloodmoonService;
    /**
     * Keys are the exact World.getName values, so lookups are case-sensitive and each world has at
     * most one schedule.
     */
    private final HashMap<String, BloodmoonSchedule> schedules = new HashMap<>();

    public BloodmoonScheduleService(IScheduleRepository scheduleRepository, IBloodmoonService bloodmoonService) {
        this.scheduleRepository = scheduleRepository;
        this.bloodmoonService = bloodmoonService;
    }

    public void setBloodmoonService(IBloodmoonService bloodmoonService) {
        this.bloodmoonService = bloodmoonService;
    }

    @Override
    public boolean isScheduled(World world) {
        return this.schedules.containsKey(world.getName());
    }

    @Override
    public BloodmoonSchedule getSchedule(World world) {
        return this.schedules.get(world.getName());
    }

    @Override
    public void addSchedule(BloodmoonSchedule schedule, DataModification modification) {
        this.schedules.put(schedule.getWorldName(), schedule);
        // Adding replaces any schedule already held under the same world name, both in memory and,
        // for FILE, in the file.
        if (modification == DataModification.FILE)
            this.scheduleRepository.addOrUpdate(schedule);
    }

    @Override
    public void removeSchedule(World world, DataModification modification) {
        this.schedules.remove(world.getName());
        if (modification == DataModification.FILE)
            this.scheduleRepository.remove(world.getName());
    }

    @Override
    public void callScheduleEvent(Bloodmoon bloodmoon, BloodmoonScheduleCause cause) {
        Bukkit.getPluginManager().callEvent(new BloodmoonScheduleEvent(bloodmoon, cause));
    }

    @Override
    public Set<String> getAllScheduleIds() {
        // Returns a copy, so a caller can iterate it while schedules are added or removed.
        return new HashSet<>(this.schedules.keySet());
    }

    @Override
    public void loadMemory() {
        this.schedules.clear();
        for (BloodmoonSchedule schedule : this.scheduleRepository.getAll())
            this.schedules.put(schedule.getWorldName(), schedule);
    }

    @Override
    public void reloadConfig() {
        this.scheduleRepository.reloadConfig();
        // The order matters: loading memory before the repository re-reads would copy the old file
        // contents.
        loadMemory();
    }
}
