// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin), for running the plug-in without a server.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    String getName();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    boolean isEnabled();
}
