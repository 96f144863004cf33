package me.syvinix.bloodmoon.runnables;

import java.util.Random;

import me.syvinix.bloodmoon.interfaces.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.IConfigService;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Per enabled world: schedule during the midday window, start once night falls, stop when night
 * ends.
 */
public class BloodmoonTimer extends BukkitRunnable {

    private IBloodmoonService bloodmoonService;
    private IConfigService configService;

    public BloodmoonTimer(IBloodmoonService bloodmoonService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @Override
    public void run() {

        for(World w : Bukkit.getWorlds())
        {
            //if this monkey hasn't enabled it for this world, continue to the next one
            if(!configService.worldIsEnalbed(w)) continue;

            //world is "possible" bloodmoon world, check scheduling-start.
            if(!bloodmoonService.bloodmoonIsScheduled(w) && !bloodmoonService.bloodmoonIsRunning(w)){
                //if there are no players on the server, there is no point in simulating a bloodmoon
                if(Bukkit.getOnlinePlayers().size() == 0) continue;

                // Treats getBloodmoonChance as a percent: 25 passes about one roll in four. A roll
                // only counts while world time is within ticks 6000–6020, so this task must run
                // inside that 21-tick window.
                if(new Random().nextDouble() * 100 < configService.getBloodmoonChance() && w.getTime() >= 6000L && w.getTime() <= 6020L) {
                    bloodmoonService.scheduleBloodmoon(w);
                }
            }

            //world is bloodmoon world and it's scheduled -> start.
            if(bloodmoonService.isNight(w) && bloodmoonService.bloodmoonIsScheduled(w)){
                bloodmoonService.startBloodmoon(w);
            }

            //world is bloodmoon world, it's running and it's not night anymore -> end
            if(bloodmoonService.bloodmoonIsRunning(w) && !bloodmoonService.isNight(w)){
                bloodmoonService.stopBloodmoon(w);
            }
        }
    }
}
