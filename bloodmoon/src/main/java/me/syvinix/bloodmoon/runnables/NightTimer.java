package me.syvinix.bloodmoon.runnables;

import java.util.HashMap;
import java.util.UUID;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;

import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs every tick. With longer nights the daylight cycle of a bloodmoon world is off, so this moves
 * its time on by nightsBoostPercentage / 100 of a tick per tick (50 gives one tick every two).
 */
public class NightTimer extends BukkitRunnable {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final HashMap<UUID, Double> pendingTicks = new HashMap<>();

    public NightTimer(IBloodmoonService bloodmoonService, IConfigService configService) {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @Override
    public void run() {
        if(!configService.longerNightsEnabled()) return;

        for(World world : bloodmoonService.getRunningWorlds()) {
            // Only a frozen world is moved on, so time never runs at double pace.
            if(!Boolean.FALSE.equals(world.getGameRuleValue(GameRule.DO_DAYLIGHT_CYCLE))) continue;

            double ticks = pendingTicks.getOrDefault(world.getUID(), 0d) + configService.nightsBoostPercentage() / 100;
            long wholeTicks = (long) ticks;

            if(wholeTicks > 0)
                world.setFullTime(world.getFullTime() + wholeTicks);

            pendingTicks.put(world.getUID(), ticks - wholeTicks);
        }
    }
}
