package me.syvinix.bloodmoon.statics;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.syvinix.bloodmoon.BloodmoonCore;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads and saves the plug-in's "<name>.yml" files in its data folder, keeping one loaded copy of each.
 */
public class ConfigManager {

    private static ConfigManager manager;

    private final BloodmoonCore plugin;
    private final Map<String, YamlConfiguration> configs = new HashMap<>();

    private ConfigManager(BloodmoonCore plugin) {
        this.plugin = plugin;
    }

    public static void initialize(BloodmoonCore plugin) {
        manager = new ConfigManager(plugin);
    }

    public static ConfigManager getManager() {
        return manager;
    }

    /**
     * Copies the bundled "<name>.yml" into the data folder when the file is not there yet.
     */
    public void createConfig(String name) {
        if (getFile(name).exists()) return;
        try {
            plugin.saveResource(name + ".yml", false);
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning(String.format("No bundled %s.yml to copy", name));
        }
    }

    public YamlConfiguration getConfig(String name) {
        YamlConfiguration config = configs.get(name);
        return config != null ? config : reloadConfig(name);
    }

    public void saveConfig(YamlConfiguration config, String name) {
        configs.put(name, config);
        try {
            config.save(getFile(name));
        } catch (IOException e) {
            plugin.getLogger().severe(String.format("Could not save %s.yml: %s", name, e.getMessage()));
        }
    }

    /**
     * Reads the file again and returns the new configuration, which later getConfig calls return too.
     */
    public YamlConfiguration reloadConfig(String name) {
        createConfig(name);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(getFile(name));
        configs.put(name, config);
        return config;
    }

    private File getFile(String name) {
        return new File(plugin.getDataFolder(), name + ".yml");
    }
}
