/*
 * Reads and writes per-world bloodmoon schedules in schedules.yml in the plugin data folder.
 * getAll does not cache: on each call it builds new BloodmoonSchedule objects from the loaded
 * YAML. addOrUpdate and remove edit the YAML and save it at once. The constructor calls
 * reloadConfig, so config is loaded before any other method uses it.
 */
package me.syvinix.bloodmoon.repositories;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.interfaces.repositories.IScheduleRepository;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Schedules of schedules.yml, one section per world name.
 */
public class BloodmoonScheduleRepository implements IScheduleRepository {

    private final File file;
    private YamlConfiguration config;

    public BloodmoonScheduleRepository(BloodmoonCore bloodmoonCore) {
        this.file = new File(bloodmoonCore.getDataFolder(), "schedules.yml");
        this.reloadConfig();
    }

    @Override
    public List<BloodmoonSchedule> getAll() {
        List<BloodmoonSchedule> schedules = new ArrayList<>();
        ConfigurationSection section = this.config.getConfigurationSection("schedules");
        if (section == null)
            return schedules;
        for (String worldName : section.getKeys(false)) {
            ConfigurationSection entry = section.getConfigurationSection(worldName);
            if (entry == null)
                continue;
            // A missing key falls back to a default: days-left to 0, chance to 100, broadcasting
            // to true, repeating and random to false, and each message to null.
            BloodmoonSchedule schedule = new BloodmoonSchedule(worldName, entry.getInt("days-left"), entry.getDouble("chance", 100));
            // days defaults to the days-left just read, so an entry with days-left 3 and no days
            // key gets days 3.
            schedule.setDays(entry.getInt("days", schedule.getDaysLeft()));
            schedule.setRepeating(entry.getBoolean("repeating"));
            schedule.setBroadcasting(entry.getBoolean("broadcasting", true));
            schedule.setRandom(entry.getBoolean("random"));
            schedule.setTonightMessage(entry.getString("tonight-message"));
            schedule.setDaysLeftMessage(entry.getString("days-left-message"));
            schedules.add(schedule);
        }
        return schedules;
    }

    @Override
    public void addOrUpdate(BloodmoonSchedule schedule) {
        String path = String.format("schedules.%s", schedule.getWorldName());
        // Clearing the section first drops any key not written below, so the saved entry holds
        // exactly these keys.
        this.config.set(path, null);
        this.config.set(path + ".days-left", schedule.getDaysLeft());
        this.config.set(path + ".days", schedule.getDays());
        this.config.set(path + ".chance", schedule.getChance());
        this.config.set(path + ".repeating", schedule.isRepeating());
        this.config.set(path + ".broadcasting", schedule.isBroadcasting());
        this.config.set(path + ".random", schedule.isRandom());
        // A null message removes its key, because setting null on a Bukkit configuration deletes
        // that path.
        this.config.set(path + ".tonight-message", schedule.getOwnTonightMessage());
        this.config.set(path + ".days-left-message", schedule.getOwnDaysLeftMessage());
        this.save();
    }

    @Override
    public void remove(String worldName) {
        this.config.set(String.format("schedules.%s", worldName), null);
        this.save();
    }

    @Override
    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * A failed write is only logged. The in-memory YAML keeps the change, and the next successful
     * save writes it.
     */
    private void save() {
        try {
            this.config.save(this.file);
        } catch (IOException ex) {
            Bukkit.getLogger().severe(String.format("[Bloodmoon] failed to save %s", this.file.getName()));
        }
    }
}
