// Stand-in for the Bukkit API (org.bukkit.projectiles.ProjectileSource), for running the plug-in without a server.
package org.bukkit.projectiles;

/** Something that can shoot a projectile. */
public interface ProjectileSource {
}
