// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.adapters.AbstractEntity), for running the plug-in without MythicMobs.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Entity;

public interface AbstractEntity {

    Entity getBukkitEntity();
}
