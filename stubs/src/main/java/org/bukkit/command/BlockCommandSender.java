// Stand-in for the Bukkit API (org.bukkit.command.BlockCommandSender), for running the plug-in without a server.
package org.bukkit.command;

import org.bukkit.block.Block;

public interface BlockCommandSender extends CommandSender {

    Block getBlock();
}
