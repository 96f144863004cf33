// Stand-in for the Bukkit API (org.bukkit.Server), for running the plug-in without a server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a small part of Bukkit's Server interface, with the same signatures as Bukkit; the
 * real interface has many more methods.
 */
public interface Server {

    Logger getLogger();

    String getName();

    String getVersion();

    boolean getOnlineMode();

    List<World> getWorlds();

    World getWorld(String name);

    World getWorld(UUID uid);

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    Player getPlayerExact(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();

    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);
}
