/*
 * Keeps the custom mobs of mobs.yml in a map by mob ID and saves each change through
 * ConfigManager. The map never shares objects with callers: get, getAll and addOrUpdate all go
 * through copy, so edits a caller makes later cannot reach it. The constructor calls reloadConfig,
 * which rebuilds the map from the "mobs" section and skips any entry it cannot parse.
 */
package me.syvinix.bloodmoon.repositories;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.repositories.IMobRepository;
import me.syvinix.bloodmoon.statics.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Custom mobs of mobs.yml, kept in memory. get and getAll hand out copies, so a change only lasts
 * once it is passed to addOrUpdate.
 */
public class MobRepository implements IMobRepository {

    private final BloodmoonCore bloodmoonCore;
    private final ConfigManager configManager;
    /**
     * LinkedHashMap keeps mobs in file and insertion order, so getAll lists them in that order.
     */
    private final Map<String, DefaultMob> mobs = new LinkedHashMap<>();
    private YamlConfiguration config;

    public MobRepository(BloodmoonCore bloodmoonCore) {
        this.bloodmoonCore = bloodmoonCore;
        this.configManager = ConfigManager.getManager();
        this.reloadConfig();
    }

    @Override
    public DefaultMob get(String mobId) {
        DefaultMob mob = this.mobs.get(mobId);
        // An unknown ID gives null; a known one gives a separate copy each call.
        return mob == null ? null : copy(mob);
    }

    @Override
    public List<DefaultMob> getAll() {
        List<DefaultMob> list = new ArrayList<>();
        for (DefaultMob mob : this.mobs.values())
            list.add(copy(mob));
        return list;
    }

    @Override
    public void addOrUpdate(DefaultMob mob) {
        // The map stores a copy, so later edits to mob do not change memory. The YAML is given mob
        // itself.
        this.mobs.put(mob.getMobID(), copy(mob));
        this.config.set(String.format("mobs.%s", mob.getMobID()), mob);
        this.configManager.saveConfig(this.config, "mobs");
    }

    @Override
    public void remove(String mobId) {
        this.mobs.remove(mobId);
        this.config.set(String.format("mobs.%s", mobId), null);
        this.configManager.saveConfig(this.config, "mobs");
    }

    @Override
    public Plugin getPlugin() {
        return this.bloodmoonCore;
    }

    @Override
    public void reloadConfig() {
        this.config = this.configManager.reloadConfig("mobs");
        this.mobs.clear();
        ConfigurationSection section = this.config.getConfigurationSection("mobs");
        if (section == null)
            return;
        for (String mobId : section.getKeys(false)) {
            Object value = section.get(mobId);
            DefaultMob mob = null;
            // An entry arrives either already deserialized as a DefaultMob or as a plain section,
            // which is built through the map constructor. An exception there leaves mob null, so
            // the entry is logged and skipped.
            if (value instanceof DefaultMob)
                mob = (DefaultMob) value;
            else if (value instanceof ConfigurationSection) {
                try {
                    mob = new DefaultMob(((ConfigurationSection) value).getValues(false));
                } catch (Exception ignored) {
                }
            }
            if (mob == null) {
                Bukkit.getLogger().severe(String.format("[Bloodmoon] failed to parse mob %s", mobId));
                continue;
            }
            // The key under "mobs" sets the ID and overrides any ID held in the entry.
            mob.setMobID(mobId);
            this.mobs.put(mobId, mob);
        }
    }

    /**
     * Round-trips the mob through serialize and the map constructor, then sets the ID on the new
     * object. For example, a mob with ID zombie1 gives a distinct object that also has ID zombie1.
     */
    private DefaultMob copy(DefaultMob mob) {
        DefaultMob copy = new DefaultMob(mob.serialize());
        copy.setMobID(mob.getMobID());
        return copy;
    }
}
