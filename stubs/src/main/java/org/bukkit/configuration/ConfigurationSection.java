// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection), for running the plug-in without a server.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

/**
 * Bukkit's ConfigurationSection also has contains and getStringList, which this stub lacks.
 */
public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    String getString(String path);

    int getInt(String path);

    int getInt(String path, int def);

    double getDouble(String path, double def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    ConfigurationSection getConfigurationSection(String path);
}
