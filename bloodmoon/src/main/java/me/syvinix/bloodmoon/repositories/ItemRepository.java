/*
 * Keeps the items config file in step with an in-memory cache of ItemStacks decoded from it. Items
 * are stored under items.<id> as serialized strings. Writes update both the map and the file and
 * save at once, while reloadConfig rereads the file and rebuilds the cache.
 */
package me.syvinix.bloodmoon.repositories;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.repositories.IItemRepository;
import me.syvinix.bloodmoon.statics.ConfigManager;
import me.syvinix.bloodmoon.statics.ItemStackSerializer;
import me.syvinix.bloodmoon.statics.YamlManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class ItemRepository implements IItemRepository {
    private YamlConfiguration config;
    private final ConfigManager configManager;
    private final Map<String, ItemStack> items = new HashMap<>();
    private YamlManager yaml;


    /**
     * The config is fetched and then reloaded, so the cache is filled before the repository is
     * first used.
     */
    public ItemRepository() {
        this.configManager = ConfigManager.getManager();
        this.config = this.configManager.getConfig("items");
        this.yaml = YamlManager.getYaml();
        this.reloadConfig();
    }

    @Override
    public DefaultItem get(String itemId) {
        // Existence is checked in the config, but the stack itself comes from the cache. An entry
        // that failed to parse at load is absent from the cache, and any exception while building
        // the DefaultItem yields null.
        if (!this.yaml.exists(this.config, this.getItemPath(itemId)))
            return null;
        DefaultItem defaultItem = null;
        try {
            defaultItem = new DefaultItem(itemId, this.items.get(itemId));
        } catch (Exception ignored) {
        }
        return defaultItem;
    }


    @Override
    public void addOrUpdate(DefaultItem defaultItem) {
        this.items.put(defaultItem.getItemId(), defaultItem.getItem());
        this.config.set(this.getItemPath(defaultItem.getItemId()), ItemStackSerializer.serialize(defaultItem.getItem()));
        this.configManager.saveConfig(this.config, "items");
    }

    @Override
    public Set<String> getSectionList(String path) {
        return this.config.getConfigurationSection(path).getKeys(false);
    }

    @Override
    public void remove(String itemId) {
        this.items.remove(itemId);
        // Setting a path to null removes it from a Bukkit configuration; this path is the same one
        // getItemPath builds.
        this.config.set(String.format("items.%s", itemId), null);
        this.configManager.saveConfig(this.config, "items");
    }

    @Override
    public void reloadConfig() {
        this.config = this.configManager.reloadConfig("items");
        this.loadItemsToMemory();
    }


    private String getItemPath(String itemId) {
        return String.format("items.%s", itemId);
    }

    public void loadItemsToMemory() {
        // Clearing first drops any items removed from the file since the last load.
        this.items.clear();
        for (String itemId : this.config.getConfigurationSection("items").getKeys(false)) {
            try {
                String serialItem = this.config.getString(this.getItemPath(itemId));
                ItemStack item = ItemStackSerializer.deserialize(serialItem);
                this.items.put(itemId, item);
            } catch (Exception ex) {
                Bukkit.getLogger().severe(String.format("[Bloodmoon] failed to parse item %s", itemId));
            }
        }
    }
}
