// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration), for running the plug-in without a server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

/** YAML file configuration; serializable objects are written as maps whose "==" key names their class. */
public class YamlConfiguration extends FileConfiguration {
    private YamlConfigurationOptions options;

    @Override
    public YamlConfigurationOptions options() {
        if (options == null)
            options = new YamlConfigurationOptions();
        return options;
    }

    @Override
    public String saveToString() {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The indent is fixed at 2, whereas Bukkit takes it from options().indent(), which this
        // stub's options class lacks.
        dumper.setIndent(2);
        String dump = new Yaml(dumper).dump(toPlain(this));
        if (dump.equals("{}\n"))
            dump = "";
        String header = options().header();
        if (header == null || header.isEmpty())
            return dump;
        StringBuilder text = new StringBuilder();
        for (String line : header.split("\n", -1))
            text.append(("# " + line).trim()).append('\n');
        return text.append('\n').append(dump).toString();
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
        }
        if (loaded != null && !(loaded instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        try {
            if (loaded != null)
                fill(this, (Map<?, ?>) loaded);
        } catch (IllegalArgumentException e) {
            throw new InvalidConfigurationException("Could not deserialize object: " + e.getMessage(), e);
        }
        StringBuilder header = new StringBuilder();
        for (String line : contents.split("\r?\n", -1)) {
            if (!line.startsWith("#"))
                break;
            header.append(header.length() > 0 ? "\n" : "").append(line.substring(line.startsWith("# ") ? 2 : 1));
        }
        if (header.length() > 0)
            options().header(header.toString());
    }

    /** Missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (IOException | InvalidConfigurationException e) {
            Logger.getLogger(YamlConfiguration.class.getName()).log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    private static Object toPlain(Object value) {
        if (value instanceof ConfigurationSection section)
            return toPlain(section.getValues(false));
        Map<Object, Object> result = new LinkedHashMap<>();
        if (value instanceof ConfigurationSerializable serializable) {
            result.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(serializable.getClass()));
            value = serializable.serialize();
        }
        if (value instanceof Map<?, ?> map) {
            map.forEach((key, item) -> result.put(key, toPlain(item)));
            return result;
        }
        if (value instanceof List<?> list) {
            List<Object> items = new ArrayList<>();
            list.forEach(item -> items.add(toPlain(item)));
            return items;
        }
        return value;
    }

    /** Plain maps become sections; everything else is stored after reviving serializables. */
    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map<?, ?> map && !map.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY))
                fill(section.createSection(key), map);
            else
                section.set(key, revive(entry.getValue()));
        }
    }

    private static Object revive(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> result = new LinkedHashMap<>();
            map.forEach((key, item) -> result.put(String.valueOf(key), revive(item)));
            return result.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)
                    ? ConfigurationSerialization.deserializeObject(result) : result;
        }
        if (value instanceof List<?> list) {
            List<Object> items = new ArrayList<>();
            list.forEach(item -> items.add(revive(item)));
            return items;
        }
        return value;
    }
}
