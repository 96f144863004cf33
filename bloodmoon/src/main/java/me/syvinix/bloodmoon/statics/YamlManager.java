/*
 * Lazily created singleton. Its exists check reports a null configuration as not containing the
 * path instead of throwing.
 */
package me.syvinix.bloodmoon.statics;

import org.bukkit.configuration.file.YamlConfiguration;

public class YamlManager {

    private static YamlManager yaml;

    private YamlManager() {
    }

    public static YamlManager getYaml() {
        if (yaml == null)
            yaml = new YamlManager();
        return yaml;
    }

    public boolean exists(YamlConfiguration config, String path) {
        return config != null && config.contains(path);
    }
}
