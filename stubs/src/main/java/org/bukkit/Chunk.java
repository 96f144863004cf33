// Stand-in for the Bukkit API (org.bukkit.Chunk), for running the plug-in without a server.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {

    Entity[] getEntities();
}
