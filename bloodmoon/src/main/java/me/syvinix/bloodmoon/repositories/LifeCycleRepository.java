/*
 * Keeps the life cycles of lifecycles.yml in a map by ID and saves every change through
 * ConfigManager. The constructor runs reloadConfig, which rebuilds the map from the "lifecycles"
 * section. addOrUpdate and remove update the map, the YAML and the file together. get hands out
 * the stored object itself, so changes made to it reach the file only through a later addOrUpdate.
 */
package me.syvinix.bloodmoon.repositories;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.interfaces.repositories.ILifeCycleRepository;
import me.syvinix.bloodmoon.statics.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Life cycles of lifecycles.yml, kept in memory and written back on every change.
 */
public class LifeCycleRepository implements ILifeCycleRepository {

    private final ConfigManager configManager;
    /**
     * The insertion order of the LinkedHashMap follows the file, so getAll returns cycles in the
     * order they were read or added.
     */
    private final Map<String, DefaultLifecycle> cycles = new LinkedHashMap<>();
    private YamlConfiguration config;

    public LifeCycleRepository() {
        this.configManager = ConfigManager.getManager();
        this.reloadConfig();
    }

    @Override
    public DefaultLifecycle get(String cycleId) {
        return this.cycles.get(cycleId);
    }

    @Override
    public List<DefaultLifecycle> getAll() {
        return new ArrayList<>(this.cycles.values());
    }

    @Override
    public void addOrUpdate(DefaultLifecycle cycle) {
        this.cycles.put(cycle.getID(), cycle);
        this.config.set(String.format("lifecycles.%s", cycle.getID()), cycle);
        this.configManager.saveConfig(this.config, "lifecycles");
    }

    @Override
    public void remove(String cycleId) {
        this.cycles.remove(cycleId);
        this.config.set(String.format("lifecycles.%s", cycleId), null);
        this.configManager.saveConfig(this.config, "lifecycles");
    }

    @Override
    public void reloadConfig() {
        this.config = this.configManager.reloadConfig("lifecycles");
        this.cycles.clear();
        ConfigurationSection section = this.config.getConfigurationSection("lifecycles");
        if (section == null)
            return;
        for (String cycleId : section.getKeys(false)) {
            Object value = section.get(cycleId);
            DefaultLifecycle cycle = null;
            // An entry is either already a DefaultLifecycle or a plain section that is passed to
            // the map constructor. An exception from that constructor leaves cycle null, so the
            // entry is logged below and left out.
            if (value instanceof DefaultLifecycle)
                cycle = (DefaultLifecycle) value;
            else if (value instanceof ConfigurationSection) {
                try {
                    cycle = new DefaultLifecycle(((ConfigurationSection) value).getValues(false));
                } catch (Exception ignored) {
                }
            }
            if (cycle == null) {
                Bukkit.getLogger().severe(String.format("[Bloodmoon] failed to parse lifecycle %s", cycleId));
                continue;
            }
            // The key under "lifecycles" always becomes the ID and replaces any ID stored inside
            // the entry.
            cycle.setID(cycleId);
            this.cycles.put(cycleId, cycle);
        }
    }
}
