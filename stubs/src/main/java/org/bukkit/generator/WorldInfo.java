// Stand-in for the Bukkit API (org.bukkit.generator.WorldInfo), for running the plug-in without a server.
package org.bukkit.generator;

import java.util.UUID;

public interface WorldInfo {

    String getName();

    UUID getUID();
}
