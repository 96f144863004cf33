// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerializable), for running the plug-in without a server.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
