/*
 * Turns the resource pack on or off for a whole world or for one player.
 */
package me.syvinix.bloodmoon.interfaces.services;

import org.bukkit.World;
import org.bukkit.entity.Player;

public interface IResourcePackService {

    void setResourcePackEnabled(World world, boolean enabled);

    void setResourcePackEnabled(Player player, boolean enabled);
}
