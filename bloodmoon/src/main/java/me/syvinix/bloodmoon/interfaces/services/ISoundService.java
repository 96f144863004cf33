/*
 * Declares sound playback for one player, taking either a raw sound name or a Bukkit Sound, with
 * optional boxed Float volume and pitch.
 */
package me.syvinix.bloodmoon.interfaces.services;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public interface ISoundService {

    void playSound(Player player, String rawSound);

    void playSound(Player player, String rawSound, Float volume, Float pitch);

    void playSound(Player player, Sound sound, Float volume, Float pitch);
}
