/*
 * Looks up message texts by key in messages.yml, which it gets through ConfigManager.
 */
package me.syvinix.bloodmoon.repositories;

import me.syvinix.bloodmoon.interfaces.repositories.IRepository;
import me.syvinix.bloodmoon.statics.ConfigManager;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Message texts of messages.yml by key; null for a missing key.
 */
public class MessageRepository implements IRepository<String, String> {

    private final ConfigManager configManager;
    private YamlConfiguration config;

    public MessageRepository() {
        this.configManager = ConfigManager.getManager();
        // The constructor takes the config ConfigManager already holds, while reloadConfig asks it
        // to read the file again. get reads whichever object was set last.
        this.config = this.configManager.getConfig("messages");
    }

    @Override
    public String get(String key) {
        return this.config.getString(key);
    }

    @Override
    public void reloadConfig() {
        this.config = this.configManager.reloadConfig("messages");
    }
}
