// Stand-in for the Bukkit API (org.bukkit.entity.Slime), for running the plug-in without a server.
package org.bukkit.entity;

public interface Slime extends LivingEntity {

    int getSize();

    void setSize(int size);
}
