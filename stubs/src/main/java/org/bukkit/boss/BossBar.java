// Stand-in for the Bukkit API (org.bukkit.boss.BossBar), for running the plug-in without a server.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {

    void setTitle(String title);

    /** @throws IllegalArgumentException when progress is outside 0..1 */
    void setProgress(double progress);

    void addFlag(BarFlag flag);

    void addPlayer(Player player);

    void removePlayer(Player player);

    void removeAll();

    List<Player> getPlayers();

    void setVisible(boolean visible);
}
