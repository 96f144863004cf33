// Stand-in for the Bukkit API (org.bukkit.entity.Creature), for running the plug-in without a server.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}
