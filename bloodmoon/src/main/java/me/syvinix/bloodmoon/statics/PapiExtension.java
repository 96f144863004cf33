/*
 * Exposes bloodmoon state to PlaceholderAPI under the "bloodmoon" identifier. Author and version
 * come from the plugin description. Each request is answered for the requesting player's current
 * world: the bloodmoon service says whether one is running there, and the schedule service gives
 * the days left.
 */
package me.syvinix.bloodmoon.statics;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Placeholders %bloodmoon_running% and %bloodmoon_days% for the player's world.
 */
public class PapiExtension extends PlaceholderExpansion {

    /**
     * Used only to read the plugin description; the services are fetched through the Bootstrapper
     * singleton on every request instead.
     */
    private final BloodmoonCore plugin;

    public PapiExtension(BloodmoonCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "bloodmoon";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        return true;
    }

    /**
     * Null for an unknown placeholder or a player who is not online.
     */
    @Override
    public String onRequest(OfflinePlayer offlinePlayer, String params) {
        Player player = offlinePlayer == null ? null : offlinePlayer.getPlayer();
        if (player == null) return null;
        World world = player.getWorld();

        // Matching ignores case, so "RUNNING" and "running" give the same answer.
        if (params.equalsIgnoreCase("running"))
            return String.valueOf(Bootstrapper.getBootstrapper().getBloodmoonService().bloodmoonIsRunning(world));

        if (params.equalsIgnoreCase("days")) {
            BloodmoonSchedule schedule = Bootstrapper.getBootstrapper().getBloodmoonScheduleService().getSchedule(world);
            // A negative days-left is clamped, so a schedule at -2 shows "0"; a world without a
            // schedule shows "none".
            return schedule == null ? "none" : String.valueOf(Math.max(0, schedule.getDaysLeft()));
        }

        return null;
    }
}
