// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfigurationOptions), for running the plug-in without a server.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

public class YamlConfigurationOptions extends ConfigurationOptions {
    private String header;

    public String header() {
        return header;
    }

    /** Comment text written above the saved values, one "# " line per line. */
    public YamlConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }

    @Override
    public YamlConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }
}
