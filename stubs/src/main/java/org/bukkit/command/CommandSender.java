// Stand-in for the Bukkit API (org.bukkit.command.CommandSender), for running the plug-in without a server.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();
}
