/*
 * Gives the loaded YAML configuration and the plugin version string, and reloads the
 * configuration.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import org.bukkit.configuration.file.YamlConfiguration;

public interface IConfigRepository {

    YamlConfiguration getConfig();

    String getPluginVersion();

    void reloadConfig();
}
