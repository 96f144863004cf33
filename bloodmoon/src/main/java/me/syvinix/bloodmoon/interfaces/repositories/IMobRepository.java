/*
 * Storage of DefaultMob entries by mob id, with listing, add-or-update, removal, config reload and
 * access to the owning Plugin.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultMob;

import org.bukkit.plugin.Plugin;

public interface IMobRepository {

    DefaultMob get(String mobId);

    List<DefaultMob> getAll();

    void addOrUpdate(DefaultMob mob);

    void remove(String mobId);

    Plugin getPlugin();

    void reloadConfig();
}
