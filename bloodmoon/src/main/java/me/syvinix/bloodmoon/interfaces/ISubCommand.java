/*
 * Handles one subcommand from the sender, command, label and arguments, returning a boolean.
 */
package me.syvinix.bloodmoon.interfaces;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface ISubCommand {

    boolean executeCommand(CommandSender sender, Command command, String label, String[] args);
}
