/*
 * Holds config.yml from the plugin data folder as a loaded YamlConfiguration and reports the
 * plugin's version from its description. The constructor loads the file. reloadConfig replaces the
 * held object, so a caller that kept an earlier getConfig result goes on seeing the old values.
 */
package me.syvinix.bloodmoon.repositories;

import java.io.File;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.interfaces.repositories.IConfigRepository;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigRepository implements IConfigRepository {

    private final BloodmoonCore bloodmoonCore;
    private YamlConfiguration config;

    public ConfigRepository(BloodmoonCore bloodmoonCore) {
        this.bloodmoonCore = bloodmoonCore;
        this.reloadConfig();
    }

    @Override
    public YamlConfiguration getConfig() {
        return this.config;
    }

    @Override
    public String getPluginVersion() {
        return this.bloodmoonCore.getDescription().getVersion();
    }

    @Override
    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(new File(this.bloodmoonCore.getDataFolder(), "config.yml"));
    }
}
