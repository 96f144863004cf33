// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask), for running the plug-in without a server.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
