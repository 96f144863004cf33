package me.syvinix.bloodmoon.api;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Bootstrapper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Static facade over the plugin services. The services are fetched once, when this class is first
 * loaded, so the Bootstrapper must already be set up before any API call.
 */
public class BloodmoonAPI {

    private static final Bootstrapper bootstrapper;

    private static final IBloodmoonService bloodmoonService;
    private static final IConfigService configService;
    private static final IMobService mobService;
    private static final IItemService itemService;
    private static final IBloodmoonScheduleService scheduleService;

    static {
        bootstrapper = Bootstrapper.getBootstrapper();
        bloodmoonService = bootstrapper.getBloodmoonService();
        configService = bootstrapper.getConfigService();
        mobService = bootstrapper.getMobService();
        itemService = bootstrapper.getItemService();
        scheduleService = bootstrapper.getBloodmoonScheduleService();
    }

    /**
     * Checks whether or not the bloodmoon in a world is enabled in the config
     * @param w - the world to check
     * @return true or false depending on the result.
     */

    public static boolean bloodmoonIsEnabled(World w) {
        return configService.worldIsEnabled(w);

    }

    /**
     * Checks if the bloodmoon in a world is running
     * @param w - the world to check
     * @return true or false depending on the result.
     */

    public static boolean bloodmoonIsRunning(World w) {
        return bloodmoonService.bloodmoonIsRunning(w);
    }

    /**
     * Checks if the bloodmoon is scheduled
     * @param w - the world to check
     * @return true or false depending on the result.
     */

    public static boolean bloodmoonIsScheduled(World w) {
        return scheduleService.isScheduled(w);
    }


    /**
     * Start the bloodmoon in a world
     * @param w - the world to start the bloodmoon in
     */

    public static void startBloodmoon(World w) {

        if(!configService.worldIsEnabled(w))
            return;

        if(bloodmoonService.bloodmoonIsRunning(w))
            return;

        // Starting is ignored outside night, and all of these guards return silently.
        if(!bloodmoonService.isNight(w))
            return;

        bloodmoonService.startBloodmoon(w);
    }

    /**
     * Stops the bloodmoon in a world
     * @param w - the world to stop the bloodmoon
     */


    public static void stopBloodmoon(World w) {
        if(!bloodmoonService.bloodmoonIsRunning(w))
            return;

        // Stopping also only works at night; a running bloodmoon is left alone during the day.
        if(!bloodmoonService.isNight(w))
            return;

        bloodmoonService.stopBloodmoon(w);
    }


    /**
     * Schedules a bloodmoon in five days
     * @param w - the world to schedule the bloodmoon in
     */

    @Deprecated
    public static void scheduleBloodmoon(World w) {
        // Defaults to five days and a chance of 100.
        scheduleBloodmoon(w, 5);
    }


    /**
     * Schedules a bloodmoon after a number of days
     * @param w - the world to schedule the bloodmoon in
     * @param daysLeft - the amount of days left until the bloodmoon should start
     */


    public static void scheduleBloodmoon(World w, int daysLeft) {
        scheduleBloodmoon(w, daysLeft, 100);
    }

    /**
     * Schedules a bloodmoon for a custom day
     * @param w - the world to schedule the bloodmoon in
     * @param daysLeft - the amount of days left until the bloodmoon should start
     * @param chance - the chance the bloodmoon has of starting
     */

    public static void scheduleBloodmoon(World w, int daysLeft, double chance) {
        if(!configService.worldIsEnabled(w))
            return;

        // A world with a running bloodmoon cannot be scheduled.
        if(bloodmoonService.bloodmoonIsRunning(w))
            return;

        // An existing schedule is updated in place, so a world never gets a second schedule. New
        // ones are added with DataModification.MEMORY.
        if(scheduleService.isScheduled(w)) {
            BloodmoonSchedule schedule = scheduleService.getSchedule(w);
            schedule.setDaysLeft(daysLeft);
            schedule.setChance(chance);
        } else {
            BloodmoonSchedule schedule = new BloodmoonSchedule(w, daysLeft, chance);
            scheduleService.addSchedule(schedule, DataModification.MEMORY);
        }
    }

    /**
     * Cancel the bloodmoon in a world from scheduling
     * @param w - the world to cancel the bloodmoon in
     */

    public static void cancelBloodmoon(World w) {

        if(!configService.worldIsEnabled(w))
            return;

        if(!scheduleService.isScheduled(w))
            return;

        scheduleService.removeSchedule(w, DataModification.MEMORY);
    }


    /**
     * Check whether or not an entity is a bloodmoon mob.
     * @param entity - the entity to check
     * @return true or false depending on the result
     */

    public static boolean isBloodmoonMob(Entity entity) {

        World w = entity.getWorld();

        Bloodmoon bloodmoon = bloodmoonService.getBloodmoon(w);

        // A world without a Bloodmoon object has no registered mobs, so no entity counts.
        if(bloodmoon == null) {
            return false;
        }

        return bloodmoon.getRegisteredMobs().containsKey(entity.getUniqueId());
    }


    /**
     * Spawns a bloodmoon mob at a given location.
     * @param mobType - the mob to spawn
     * @param location - the location to spawn the mob at
     */

    public static void spawnBloodmoonMob(String mobType, Location location) {

        if(!configService.worldIsEnabled(location.getWorld()))
            return;

        DefaultMob mob = mobService.getMob(mobType);

        if(mob == null) {
            // An unknown mob type only logs, so the caller gets no signal.
            Bukkit.getLogger().info(" API: Failed to spawn bloodmoon mob");
            return;
        }

        LivingEntity entity = mobService.spawnMob(location, mob);

        // The mob is spawned regardless. It is registered only while a bloodmoon runs, so outside
        // one isBloodmoonMob reports false for it.
        if(bloodmoonService.bloodmoonIsRunning(entity.getWorld()))
            bloodmoonService.registerMob(entity, entity.getWorld());
    }

    /**
     * Kills all bloodmoon mobs in a world
     * @param w - the world to kill the mobs in
     */

    public static void killAllBloodmoonMobs(World w) {
        if(!configService.worldIsEnabled(w))
            return;

        Bloodmoon bloodmoon = bloodmoonService.getBloodmoon(w);
        if(bloodmoon == null) {
            Bukkit.getLogger().warning("API: unable to kill bloodmoon mobs for bloodmoon object that doesn't exist");
            return;
        }

        // The bloodmoon object must exist even though the world is enabled; otherwise a warning is
        // logged.
        bloodmoon.removeMobs(false, null, false, null);
    }

    /**
     * Returns null for an unknown type, so callers must check for it. The pathfinder is not served
     * here.
     */
    public static ItemStack getBloodmoonItem(String type) {
        DefaultItem item = itemService.getItem(type);

        if(item == null) {
            Bukkit.getLogger().warning("API: Cannot retrieve bloodmoon item");
            return null;
        }

        return item.getItem();
    }
}
