/*
 * Runs the root bloodmoon command. With no arguments it shows the help menu to senders who hold
 * bloodmoon.help. Otherwise the first argument names a subcommand. The "registered" name is
 * answered inline. Any other name must pass a bloodmoon.<name> permission check, is looked up in
 * the service's subcommand map and gets the remaining arguments, and ErrorCommand handles names
 * that are not in the map. Every path returns true, so Bukkit never prints the command's usage
 * text.
 */
package me.syvinix.bloodmoon.commands;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import me.syvinix.bloodmoon.commands.subcommands.ErrorCommand;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BloodmoonCommand implements CommandExecutor
{
    private final IBloodmoonService bloodmoonService;
    private final IMessageService messageService;

    public BloodmoonCommand(IBloodmoonService bloodmoonService, IMessageService messageService)
    {
        this.bloodmoonService = bloodmoonService;
        this.messageService = messageService;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        ISubCommand subCommand;
        String subCommandName;
        if (args.length == 0)
        {
            if(!sender.hasPermission("bloodmoon.help"))
            {
                sender.sendMessage(messageService.getMessage(Message.noPermission, true));
                return true;
            }
            Message.showHelpMenu(this.bloodmoonService.getBloodmoonHelpCommands(), sender);
            return true;
        }

        subCommandName = args[0];

        // Reports the registration info together with the server's public IP
        if (subCommandName.equalsIgnoreCase("registered"))
        {
            // ip keeps this text when opening or reading the address throws, because the exception
            // is caught and dropped.
            String ip = "ip failed";
            try
            {
                URL url = new URL("http://checkip.amazonaws.com");
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                // Only the first line of the response is read and reported as the IP.
                ip = br.readLine();
            }
            catch (Exception e)
            {
            }
            sender.sendMessage(Message.getMessage(String.format("&7Plugin registered on spigot ID &2%s &7with nonce &2%s&7 on IP:&2 %s",
                    "USER_ID_PLACEHOLDER", "NONCE_PLACEHOLDER", ip)));
            return true;
        }

        // The registered branch above returns before this check, so that name needs no
        // bloodmoon.registered node.
        if (!sender.hasPermission(String.format("bloodmoon.%s", subCommandName)))
        {
            sender.sendMessage(this.messageService.getMessage(Message.noPermission, true));
            return true;
        }
        // Drops the subcommand name: args {mob, spawn, zombie} become {spawn, zombie}, and a
        // single argument becomes an empty array.
        String[] subArgs = Arrays.copyOfRange(args, 1, args.length);

        // A name missing from the map gets a fresh ErrorCommand, which still receives the trimmed
        // arguments.
        subCommand = bloodmoonService.getSubCommands().getOrDefault(subCommandName, new ErrorCommand(this.messageService));

        subCommand.executeCommand(sender, command, label, subArgs);
        return true;
    }



}
