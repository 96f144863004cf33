// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer), for running the plug-in without a server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    boolean isOnline();

    Player getPlayer();
}
