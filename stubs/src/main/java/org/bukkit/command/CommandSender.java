// Stand-in for the Bukkit API (org.bukkit.command.CommandSender), for running the plug-in without a server.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

    void sendMessage(String message);

    void sendMessage(String... messages);

    String getName();

    Server getServer();

    boolean hasPermission(String permission);

    boolean isOp();

    void setOp(boolean op);
}
