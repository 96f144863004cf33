/*
 * Keeps the actions of actions.yml in a map by ID and mirrors each change into the loaded YAML,
 * which is then saved through ConfigManager. The constructor calls reloadConfig, which rebuilds
 * the map from the "actions" section. addOrUpdate and remove change the map, the YAML and the file
 * in one call, so the three stay in step. get returns the stored object itself, so edits made to
 * it reach the file only when it is passed to addOrUpdate.
 */
package me.syvinix.bloodmoon.repositories;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.interfaces.repositories.IActionRepository;
import me.syvinix.bloodmoon.statics.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Actions of actions.yml, kept in memory and written back on every change.
 */
public class ActionRepository implements IActionRepository {

    private final ConfigManager configManager;
    /**
     * LinkedHashMap keeps the order in which the file listed the actions, so getAll returns them
     * in that order.
     */
    private final Map<String, DefaultAction> actions = new LinkedHashMap<>();
    private YamlConfiguration config;

    public ActionRepository() {
        this.configManager = ConfigManager.getManager();
        this.reloadConfig();
    }

    @Override
    public DefaultAction get(String actionId) {
        return this.actions.get(actionId);
    }

    @Override
    public List<DefaultAction> getAll() {
        return new ArrayList<>(this.actions.values());
    }

    @Override
    public void addOrUpdate(DefaultAction action) {
        this.actions.put(action.getID(), action);
        this.config.set(String.format("actions.%s", action.getID()), action);
        this.configManager.saveConfig(this.config, "actions");
    }

    @Override
    public void remove(String actionId) {
        this.actions.remove(actionId);
        this.config.set(String.format("actions.%s", actionId), null);
        this.configManager.saveConfig(this.config, "actions");
    }

    @Override
    public void reloadConfig() {
        this.config = this.configManager.reloadConfig("actions");
        this.actions.clear();
        ConfigurationSection section = this.config.getConfigurationSection("actions");
        if (section == null)
            return;
        for (String actionId : section.getKeys(false)) {
            Object value = section.get(actionId);
            DefaultAction action = null;
            // An entry may already be deserialized as a DefaultAction or may come back as a plain
            // section. A section is built through the map constructor, and any exception there
            // leaves action null, so the entry is logged and skipped.
            if (value instanceof DefaultAction)
                action = (DefaultAction) value;
            else if (value instanceof ConfigurationSection) {
                try {
                    action = new DefaultAction(((ConfigurationSection) value).getValues(false));
                } catch (Exception ignored) {
                }
            }
            if (action == null) {
                Bukkit.getLogger().severe(String.format("[Bloodmoon] failed to parse action %s", actionId));
                continue;
            }
            // The section key sets the ID and overrides any ID held inside the entry.
            action.setID(actionId);
            this.actions.put(actionId, action);
        }
    }
}
