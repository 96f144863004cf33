// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection), for running the plug-in without a server.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept in memory; dotted paths walk into nested sections. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String path;
    private MemorySection defaults;

    /** A root section. */
    protected MemorySection() {
        this.root = this;
        this.path = "";
    }

    protected MemorySection(MemorySection root, String path) {
        this.root = root;
        this.path = path;
    }

    /** Whether the root copies its defaults into keys, values and saved output. */
    protected boolean copiesDefaults() {
        return root != this && root.copiesDefaults();
    }

    private String fullPath(String key) {
        // Always joins with a dot, whereas Bukkit takes the separator from the root's options, so
        // a changed path separator has no effect here.
        return path.isEmpty() ? key : path + "." + key;
    }

    private Object getDefault(String key) {
        return root.defaults == null ? null : root.defaults.get(fullPath(key), null);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(getValues(deep).keySet());
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (copiesDefaults() && root.defaults != null && root.defaults.get(path, null) instanceof MemorySection own)
            own.collect(result, "", deep);
        collect(result, "", deep);
        return result;
    }

    private void collect(Map<String, Object> into, String prefix, boolean deep) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = prefix + entry.getKey();
            into.put(key, entry.getValue());
            if (deep && entry.getValue() instanceof MemorySection child)
                child.collect(into, key + ".", true);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        // Defaults never count here, even when the root copies them; Bukkit's isSet counts them in
        // that case.
        return get(path, null) != null;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    public Object get(String path, Object def) {
        if (path.isEmpty())
            return this;
        MemorySection section = this;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.map.get(keys[i]) instanceof MemorySection child))
                return def;
            section = child;
        }
        Object value = section.map.get(keys[keys.length - 1]);
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        MemorySection section = this;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.map.get(keys[i]);
            if (!(child instanceof MemorySection)) {
                if (value == null)
                    return;
                child = new MemorySection(root, section.fullPath(keys[i]));
                section.map.put(keys[i], child);
            }
            section = (MemorySection) child;
        }
        if (value == null)
            section.map.remove(keys[keys.length - 1]);
        else
            section.map.put(keys[keys.length - 1], value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            ConfigurationSection holder = getConfigurationSection(path.substring(0, dot));
            if (holder == null)
                holder = createSection(path.substring(0, dot));
            return holder.createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(root, fullPath(path));
        map.put(path, section);
        return section;
    }

    public void addDefault(String path, Object value) {
        if (root != this) {
            root.addDefault(fullPath(path), value);
            return;
        }
        if (defaults == null)
            defaults = new MemorySection();
        defaults.set(path, value);
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        // A stored value that is not a number gives 0 here even when the default is one; Bukkit
        // then falls back to the default, and the same holds for getDouble, getBoolean and
        // getList.
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    @Override
    public int getInt(String path, int def) {
        return get(path, def) instanceof Number number ? number.intValue() : def;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path, def) instanceof Number number ? number.doubleValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path, def) instanceof Boolean bool ? bool : def;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object item : list)
                if (item instanceof String || item instanceof Number || item instanceof Boolean || item instanceof Character)
                    result.add(String.valueOf(item));
        return result;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        // Where only the defaults hold a section at this path, Bukkit creates and returns an empty
        // section, while this stub returns null.
        return get(path, null) instanceof ConfigurationSection section ? section : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "']";
    }
}
