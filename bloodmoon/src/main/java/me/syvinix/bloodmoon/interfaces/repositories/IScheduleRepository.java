/*
 * Storage of bloodmoon schedules: listed together, added or updated, removed by world name,
 * reloaded from config.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.List;

import me.syvinix.bloodmoon.models.BloodmoonSchedule;

public interface IScheduleRepository {

    List<BloodmoonSchedule> getAll();

    void addOrUpdate(BloodmoonSchedule schedule);

    void remove(String worldName);

    void reloadConfig();
}
