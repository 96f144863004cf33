// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler), for running the plug-in without a server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Delays and periods are in ticks; a delay below 1 means the next tick. */
public interface BukkitScheduler {

    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    void cancelTask(int taskId);

    void cancelTasks(Plugin plugin);
}
