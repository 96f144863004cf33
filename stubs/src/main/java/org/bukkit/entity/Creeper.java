// Stand-in for the Bukkit API (org.bukkit.entity.Creeper), for running the plug-in without a server.
package org.bukkit.entity;

public interface Creeper extends Monster {

    boolean isPowered();

    void setPowered(boolean powered);

    int getExplosionRadius();

    void setExplosionRadius(int radius);
}
