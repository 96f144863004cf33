// Stand-in for the Bukkit API (org.bukkit.entity.LightningStrike), for running the plug-in without a server.
package org.bukkit.entity;

public interface LightningStrike extends Entity {

    /** True for a strike that only shows and does no damage. */
    boolean isEffect();
}
