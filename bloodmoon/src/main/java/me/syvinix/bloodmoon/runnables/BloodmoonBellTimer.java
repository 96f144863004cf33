/*
 * Repeating task that plays the configured bell sound to every player in one world on each run,
 * and cancels itself after count runs.
 */
package me.syvinix.bloodmoon.runnables;

import me.syvinix.bloodmoon.interfaces.services.IConfigService;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BloodmoonBellTimer extends BukkitRunnable {

    private final IConfigService configService;
    private final World world;
    private final int count;
    private int currentCount;


    public BloodmoonBellTimer(IConfigService configService, World world, int count) {
        this.configService = configService;
        this.world = world;
        this.count = count;
    }

    @Override
    public void run() {
        this.currentCount++;

        // Cancelling only stops future runs, so the sound still plays on this run. With count 3
        // the bell rings on runs 1, 2 and 3, and a count of 0 or less rings once.
        if(this.currentCount >= this.count) {
            this.cancel();
        }

        for(Player player: this.world.getPlayers()) {
            try {
                Location location = player.getLocation();
                // Sound.valueOf throws IllegalArgumentException when the configured name is not a
                // Sound constant; the exception is rethrown unchecked.
                player.playSound(location, Sound.valueOf(configService.getBellSoundName()), 1, 1);
            } catch (IllegalArgumentException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
