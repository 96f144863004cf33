/*
 * When scary sounds are enabled, plays a configured sound through ISoundService to every player in
 * each world where a bloodmoon is running. The setting and the list are read again on every run,
 * so a config reload takes effect from the next run on.
 */
package me.syvinix.bloodmoon.runnables;

import java.util.List;
import java.util.Random;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.ISoundService;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs every second. During a bloodmoon each player of its world hears one random scary sound.
 */
public class SoundTimer extends BukkitRunnable {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final ISoundService soundService;
    private final Random random = new Random();

    public SoundTimer(IBloodmoonService bloodmoonService, IConfigService configService, ISoundService soundService) {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.soundService = soundService;
    }

    @Override
    public void run() {
        if(!configService.scarySoundsEnabled()) return;

        List<String> sounds = configService.getScarySounds();
        // An empty list returns early; without this check, random.nextInt(0) would throw.
        if(sounds == null || sounds.isEmpty()) return;

        for(World world : bloodmoonService.getRunningWorlds()) {
            for(Player player : world.getPlayers()) {
                // The sound is drawn separately for each player, so players in the same world may
                // hear different sounds on the same run.
                soundService.playSound(player, sounds.get(random.nextInt(sounds.size())));
            }
        }
    }
}
