// Stand-in for the Bukkit API (org.bukkit.metadata.MetadataValue), for running the plug-in without a server.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    String asString();

    Plugin getOwningPlugin();
}
