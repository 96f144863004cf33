/*
 * Periodic task that drives bloodmoons in each world enabled in the config. Each run walks those
 * worlds and, per world, advances the schedule at the start of a day and starts a scheduled
 * bloodmoon at night. It also stops a running bloodmoon once night ends, spawns extra mobs around
 * players, and updates the boss bar, darkness and compass effects. The order matters: the schedule
 * is progressed before the start check reads isToday in the same run.
 */
package me.syvinix.bloodmoon.runnables;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.enums.DataModification;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class HeartBeat extends BukkitRunnable {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IBloodmoonScheduleService bloodmoonScheduleService;
    private final IMessageService messageService;
    private final IMobService mobService;

    public HeartBeat(IBloodmoonService bloodmoonService,
                     IConfigService configService,
                     IBloodmoonScheduleService bloodmoonScheduleService,
                     IMessageService messageService,
                     IMobService mobService) {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.bloodmoonScheduleService = bloodmoonScheduleService;
        this.messageService = messageService;
        this.mobService = mobService;
    }


    public void run() {
        List<World> validWorlds = Bukkit.getWorlds()
                .stream().filter(configService::worldIsEnabled)
                .collect(Collectors.toList());

        // we check for every world if the bloodmoonRunnable is supposed to run there.
        for (World world : validWorlds) {
            if (!configService.worldIsEnabled(world)) continue;

            this.checkBloodmoonSchedule(world);
            this.checkBloodmoonStart(world);
            this.checkBloodmoonStop(world);
            this.checkSpawns(world);
            this.checkProgressBar(world);
        }
    }

    /**
     * Spawns only during a running bloodmoon with spawning enabled; each player gets four spawn
     * attempts per run.
     */
    void checkSpawns(World world) {
        // checking if bloodmoon is running in that world so if not, we wont spawn any mobs from this periodic method
        if (!this.bloodmoonService.bloodmoonIsRunning(world)) {
            return;
        }

        int minRange = configService.getMinRange();
        int maxRange = configService.getMaxRange();
        int mobsPerChunk = configService.getMobsPerChunk();
        boolean spawningEnabled = configService.getSpawningEnabled();
        Random rand = new Random();

        if (spawningEnabled) {
            // for each player we check if he should spawn mobs here
            for (Player player : world.getPlayers()) {

                // we gotta spawn one mob in four directions
                for (int x = -1; x <= 1; x += 2) {
                    // x and z only count the four passes; the offset comes from the random
                    // distance and angle, not from their signs.
                    for (int z = -1; z <= 1; z += 2) {

                        // The distance lies in [minRange, maxRange), and maxRange must exceed
                        // minRange or nextInt throws IllegalArgumentException. With 20 and 40,
                        // dist is 20 to 39.
                        int dist = rand.nextInt(maxRange - minRange) + minRange;
                        int degree = rand.nextInt(360);
                        double offSetX = player.getLocation().getX() + dist * Math.cos(degree);
                        double offSetZ = player.getLocation().getZ() + dist * Math.sin(degree);

                        // setting the location at y = 0 and then moving it to just 1 above the highest block possible.
                        Location mobLoc = new Location(world, offSetX, 0, offSetZ);
                        mobLoc.setY(world.getHighestBlockYAt(mobLoc) + 1);

                        // The cap counts every entity in the target chunk, players and dropped
                        // items included, so a crowded chunk gets no spawn.
                        if (mobLoc.getChunk().getEntities().length < mobsPerChunk) {
                            EntityType[] mobs = {
                                    Statics.getEntityType("ZOMBIE"),
                                    Statics.getEntityType("SKELETON"),
                                    Statics.getEntityType("CREEPER"),
                                    Statics.getEntityType("ENDERMAN"),
                                    Statics.getEntityType("SPIDER"),
                                    Statics.getEntityType("WITCH")
                            };

                            // One of six hostile types is picked with equal odds, and the new
                            // entity is handed to replaceMob before the next attempt.
                            LivingEntity mob = (LivingEntity) world.spawnEntity(mobLoc, mobs[rand.nextInt(mobs.length)]);
                            this.bloodmoonService.replaceMob(mob, true);
                        }
                    }
                }
            }
        }
    }

    void checkBloodmoonSchedule(World world) {
        // if time matches a new day, we check if there is a bloodmoon scheduled
        BloodmoonSchedule schedule = bloodmoonScheduleService.getSchedule(world);
        Bloodmoon bloodmoon = this.bloodmoonService.getBloodmoon(world);

        // Any run whose world time falls between 6000 and 6020 ticks inclusive progresses an
        // existing schedule by one day.
        if (world.getTime() >= 6000 && world.getTime() <= 6020) {
            if (!bloodmoonScheduleService.isScheduled(world)) {
                return;
            }

            //progressing the schedule by one day.
            schedule.progress();

            // When the day arrives, the schedule event fires with cause AUTOMATIC whether or not
            // broadcasting is on; only the chat message depends on isBroadcasting.
            if (schedule.isToday()) {
                // if its today, we let everyone know if we should tell about.
                this.bloodmoonScheduleService.callScheduleEvent(bloodmoon, BloodmoonScheduleCause.AUTOMATIC);
                if (schedule.isBroadcasting())
                    this.messageService.broadcast(world,
                            this.messageService.getMessageHelper(schedule.getTonightMessage())
                                    .setSchedule(schedule).getMessage());

            } else {
                //if it isnt today, we let everyone know if we should tell about.
                String daysLeftMessage = schedule.getDaysLeftMessage();
                if (schedule.isBroadcasting())
                    this.messageService.broadcast(world,
                            this.messageService.getMessageHelper(daysLeftMessage)
                                    .setSchedule(schedule).getMessage());
            }

        }
    }

    void checkBloodmoonStart(World world) {
        // if that world isn't scheduled, theres nothing to do here
        if (!bloodmoonScheduleService.isScheduled(world)) {
            return;
        }

        // checking the schedule and what to do (e.g 7d - repeating)
        BloodmoonSchedule schedule = bloodmoonScheduleService.getSchedule(world);

        if (this.bloodmoonService.isNight(world) && schedule.isToday()) {
            Random rand = new Random();
            // The roll is a percentage: nextDouble()*100 lies in [0,100), so chance 25 starts a
            // bloodmoon when the roll is 25 or less, and chance 100 always starts one.
            if (rand.nextDouble() * 100 <= schedule.getChance())
                this.bloodmoonService.startBloodmoon(world);

            // The schedule is repeated or dropped whether or not the roll succeeded, and a
            // non-repeating schedule is removed from memory only.
            if (schedule.isRepeating()) {
                schedule.repeat();
            } else {
                this.bloodmoonScheduleService.removeSchedule(world, DataModification.MEMORY);
            }
        }
    }

    /**
     * A running bloodmoon ends on the first run after night is over. Compasses are reset before
     * stopBloodmoon, and only for players with bloodmoon.compass, the same players whose compass
     * checkProgressBar retargets.
     */
    void checkBloodmoonStop(World world) {
        if (!this.bloodmoonService.bloodmoonIsRunning(world)) return;

        if (this.bloodmoonService.isNight(world)) return;

        for (Player player : world.getPlayers()) {
            if (!player.hasPermission("bloodmoon.compass")) continue;
            Statics.resetCompass(player);
        }
        this.bloodmoonService.stopBloodmoon(world);
    }

    void checkProgressBar(World world) {
        if (!this.bloodmoonService.isNight(world)) return;

        if (!this.bloodmoonService.bloodmoonIsRunning(world)) return;

        // Maps night time onto a bar that drains from 1 to 0. At 13000 ticks it is 1, at 18250 it
        // is 1 - 5250*1.25/13125 = 0.5, and at 23500 it is 0. Math.min caps the value at 1 for
        // times before 13000.
        double remaining = 1 - (1.25 / 13125) * (world.getTime() - 13000);
        double progress = Math.min(remaining, 1.0);

        // This check comes before any bar, blindness or compass work, so turning the boss bar off
        // also turns off darker nights and the compass.
        if (!this.configService.isBossbarEnabled()) return;

        BossBar bossbar = this.bloodmoonService.getBloodmoon(world).getBossbar();

        // setting progress of the bar and changing its title
        bossbar.setProgress(progress);
        bossbar.setTitle(this.configService.getBossbarTitle());

        for (Player player : world.getPlayers()) {
            // Each player rolls separately on each run. The duration is configured in seconds and
            // multiplied by 20 to get ticks, and amplifier 1 means Blindness level II.
            if (this.configService.darkerNightsEnabled() && new Random().nextDouble() * 100 <= this.configService.darkerNightsPercentage()) {
                player.addPotionEffect(
                        new PotionEffect(
                                PotionEffectType.getByName("BLINDNESS"),
                                this.configService.darkerNightsDuration() * 20,
                                1));
            }

            if (this.configService.compassEnabled() && player.hasPermission("bloodmoon.compass")) {
                LivingEntity boss = this.mobService.getNearbyBoss(player);
                // With no boss nearby, the compass keeps its current target.
                if (boss == null) continue;
                player.setCompassTarget(boss.getLocation());
            }
        }
    }
}
