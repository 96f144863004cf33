// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender), for running the plug-in without a server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
