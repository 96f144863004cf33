// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand), for running the plug-in without a server.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
        this.setUsage("");
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!owningPlugin.isEnabled()) {
            throw new IllegalStateException("Cannot execute command '" + commandLabel + "' while " + owningPlugin.getName() + " is disabled");
        }
        if (!testPermission(sender)) {
            return true;
        }
        // Bukkit uses the owning plugin as executor by default and after setExecutor(null); this
        // stub throws instead.
        if (executor == null) {
            throw new IllegalStateException("Command '" + getName() + "' has no executor");
        }
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        if (completer != null) {
            // A null answer is returned here; Bukkit goes on to the executor and the default.
            return completer.onTabComplete(sender, this, alias, args);
        }
        if (executor instanceof TabCompleter) {
            return ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
        }
        return super.tabComplete(sender, alias, args);
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
