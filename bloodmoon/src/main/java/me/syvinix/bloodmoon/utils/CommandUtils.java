package me.syvinix.bloodmoon.utils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUtils {

    /**
     * The world named at args[index] when that argument is given (null if no world has that name),
     * otherwise the sending player's world, otherwise null.
     */
    public static World getWorldFromCommand(CommandSender sender, String[] args, int index) {
        if (args != null && args.length > index)
            return Bukkit.getWorld(args[index]);
        if (sender instanceof Player)
            return ((Player) sender).getWorld();
        return null;
    }
}
