// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile), for running the plug-in without a server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The parsed plugin.yml. */
public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(InputStream stream) {
        this(new Yaml().<Map<String, Object>>load(stream));
    }

    public PluginDescriptionFile(String yamlText) {
        this(new Yaml().<Map<String, Object>>load(yamlText));
    }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<String, Object> map) {
        if (map == null || map.get("name") == null || map.get("main") == null || map.get("version") == null) {
            // Bukkit reports a missing entry with InvalidDescriptionException rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException("plugin.yml needs name, main and version");
        }
        // Taken as is here; Bukkit rejects names with characters other than letters, digits,
        // spaces, underscores, dots and hyphens, and turns spaces into underscores.
        this.name = map.get("name").toString();
        this.version = map.get("version").toString();
        // Bukkit also rejects a main class inside the org.bukkit package; this stub does not
        // check.
        this.main = map.get("main").toString();
        this.authors = new ArrayList<>();
        if (map.get("author") != null) {
            authors.add(map.get("author").toString());
        }
        authors.addAll(stringList(map.get("authors")));
        this.commands = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("commands")).entrySet()) {
                commands.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
            }
        }
    }

    private static List<String> stringList(Object value) {
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            ((List<?>) value).forEach(v -> list.add(String.valueOf(v)));
        } else if (value != null) {
            list.add(value.toString());
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public List<String> getAuthors() {
        return Collections.unmodifiableList(authors);
    }

    /** Command name to its plugin.yml entries (aliases, permission, usage, description, permission-message). */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }
}
