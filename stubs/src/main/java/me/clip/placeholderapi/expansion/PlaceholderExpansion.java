// Stand-in for the PlaceholderAPI API (me.clip.placeholderapi.expansion.PlaceholderExpansion), for running the plug-in without PlaceholderAPI.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** Whether the expansion stays registered over a PlaceholderAPI reload. */
    public boolean persist() {
        return false;
    }

    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }

    /** Answers %identifier_params%; by default asks onPlaceholderRequest with the online player (or null). */
    public String onRequest(OfflinePlayer player, String params) {
        Player online = player != null && player.isOnline() ? player.getPlayer() : null;
        return onPlaceholderRequest(online, params);
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
