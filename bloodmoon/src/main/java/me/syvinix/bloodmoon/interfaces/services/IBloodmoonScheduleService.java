/*
 * Per-world bloodmoon schedules: checks whether a world has one, gets it, adds it or removes it,
 * with each change tagged by a DataModification value. It also fires a schedule event for a
 * bloodmoon with a given cause, lists all schedule ids, loads memory and reloads config.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.Set;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

import org.bukkit.World;

public interface IBloodmoonScheduleService {

    boolean isScheduled(World world);

    BloodmoonSchedule getSchedule(World world);

    /**
     * Adds the schedule or replaces the world's one.
     */
    void addSchedule(BloodmoonSchedule schedule, DataModification modification);

    void removeSchedule(World world, DataModification modification);

    void callScheduleEvent(Bloodmoon bloodmoon, BloodmoonScheduleCause cause);

    Set<String> getAllScheduleIds();

    void loadMemory();

    void reloadConfig();
}
