// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor), for running the plug-in without a server.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
