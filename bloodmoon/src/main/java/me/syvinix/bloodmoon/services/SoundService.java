package me.syvinix.bloodmoon.services;

import me.syvinix.bloodmoon.interfaces.services.ISoundService;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays sounds at the player. Names are Sound constants, matched ignoring case; unknown names are
 * skipped. A missing volume or pitch is 1.
 */
public class SoundService implements ISoundService {

    @Override
    public void playSound(Player player, String rawSound) {
        playSound(player, rawSound, 1f, 1f);
    }

    @Override
    public void playSound(Player player, String rawSound, Float volume, Float pitch) {
        if (rawSound == null)
            return;
        Sound sound;
        try {
            sound = Sound.valueOf(rawSound.trim().toUpperCase());
        } catch (IllegalArgumentException ex) {
            return;
        }
        playSound(player, sound, volume, pitch);
    }

    @Override
    public void playSound(Player player, Sound sound, Float volume, Float pitch) {
        if (sound == null)
            return;
        player.playSound(player.getLocation(), sound, volume == null ? 1f : volume, pitch == null ? 1f : pitch);
    }
}
