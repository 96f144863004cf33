/*
 * Drives whole bloodmoon nights through console lines and checks what players see and what the
 * world keeps. One test schedules a night, moves the clock across dusk and dawn, and traces
 * countdown chat, titles, boss-bar progress, spawns and their removal. The others cover the time
 * and sound timers, shutting the server down mid-night, and the static BloodmoonAPI calls.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

import me.syvinix.bloodmoon.api.BloodmoonAPI;

/** The heartbeat, the night and sound timers, disabling, and the API another plug-in calls. */
class NightTest extends ListenerTestBase {

    /**
     * Captures the x and z of a husk spawn line in "world" as groups 1 and 2; y is matched but not
     * captured, and only x and z may be negative.
     */
    private static final Pattern SPAWN = Pattern.compile("\\[spawn\\] #\\d+ HUSK at world (-?[\\d.]+),[\\d.]+,(-?[\\d.]+) .*");

    @Test
    void heartbeatRunsAScheduledNight() {
        // Spawn chance 100 on the only mob makes spawns during the night certain enough to count.
        run("join Steve world", "op Steve", "as Steve bloodmoon mob create brute HUSK", "as Steve bloodmoon mob set spawnchance brute 100");
        // "next 2" sets the countdown to two days and tells the joined player in chat.
        assertPrinted(run("bloodmoon next 2 world"), "[chat -> Steve] §7A bloodmoon will rise in world in §c2 §7days.");
        assertPrinted(run("bloodmoon next 0 world"), "[chat -> Steve] §cA bloodmoon will rise in world tonight!");
        // Forty ticks at the current daytime clock must bring no title, so a night scheduled for
        // tonight waits for dark before it starts.
        assertNotPrinted(run("tick 40"), "[title");

        // Each time jump gets twenty ticks so the heartbeat can see it: 12990 crosses into the
        // night, and 18250 lies past its middle.
        List<String> night = run("time world 12990", "tick 20", "time world 18250", "tick 20");
        assertPrinted(night, "[title -> Steve] §cThe Bloodmoon rises");
        // The bar falls from 0.99 near dusk to 0.49 after midnight, counting down what is left of
        // the night.
        assertPrinted(night, "[bossbar '§cBloodmoon'] progress 0.99");
        assertPrinted(night, "[bossbar '§cBloodmoon'] progress 0.49");
        long spawned = count(night, SPAWN.pattern());
        assertTrue(spawned >= 2, night.toString());
        for (String line : night) {
            Matcher m = SPAWN.matcher(line);
            if (m.matches()) {
                // Horizontal distance from the world origin, e.g. x 12 and z 16 give 20; each
                // spawn must fall between 20 and 40 blocks, with 0.1 of slack.
                double distance = Math.hypot(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
                assertTrue(distance > 19.9 && distance < 40.1, line);
            }
        }

        // At 23490 the night is over: the end title shows, the bar hides, and every husk counted
        // above gets one remove line.
        List<String> day = run("time world 23490", "tick 20");
        assertPrinted(day, "[title -> Steve] §aThe Bloodmoon is over");
        assertPrinted(day, "[bossbar '§cBloodmoon'] hidden");
        assertEquals(spawned, count(day, "\\[remove\\] #\\d+ HUSK"));
        // The schedule was used up by tonight's night, so the placeholder reads none and the next
        // dusk at 13000 brings no title.
        assertPrinted(run("papi Steve %bloodmoon_days%"), "[papi] none");
        assertNotPrinted(run("time world 13000", "tick 20"), "[title");
    }

    @Test
    void timersMoveLongNightsOnAndPlayScarySounds() throws IOException {
        // Longer nights and scary sounds are turned on in the config text, which the reload below
        // reads back.
        config("longer-nights:\n    enabled: false", "longer-nights:\n    enabled: true", "scary:\n    enabled: false", "scary:\n    enabled: true");
        run("bloodmoon reload", "join Steve world", "time world 14000");
        // Starting a long night freezes the daylight cycle, and the plug-in then moves the clock
        // itself.
        assertPrinted(run("bloodmoon start world"), "[gamerule] world doDaylightCycle=false");
        World world = server.getStandInWorld("world");
        run("tick 20");
        long time = world.getTime();
        List<String> out = run("tick 40");
        // Forty ticks move the clock only 20, so the night runs at half speed; two scary sounds
        // play in the same span.
        assertEquals(time + 20, world.getTime());
        assertEquals(2, count(out, "\\[sound -> Steve\\] (AMBIENT_CAVE|ENTITY_GHAST_SCREAM|ENTITY_WOLF_HOWL) .*"));

        assertPrinted(run("bloodmoon stop world"), "[gamerule] world doDaylightCycle=true");
        time = world.getTime();
        out = run("tick 40");
        // After stop the daylight cycle is back, so forty ticks move the clock a full 40, and no
        // scary sounds play.
        assertEquals(time + 40, world.getTime());
        assertEquals(0, count(out, "\\[sound -> Steve\\] (AMBIENT_CAVE|ENTITY_GHAST_SCREAM|ENTITY_WOLF_HOWL) .*"));
    }

    @Test
    void disablingThePluginEndsARunningBloodmoon() {
        run("join Steve world", "op Steve", "as Steve bloodmoon mob create brute HUSK", "time world 14000", "bloodmoon start world");
        assertPrinted(run("as Steve bloodmoon mob spawn brute"), "[spawn] #2 HUSK");
        World world = server.getStandInWorld("world");
        // The monster spawn limit is 140 while the night runs and falls back to 70 once the server
        // stops.
        assertEquals(140, world.getMonsterSpawnLimit());
        // Marks where the transcript ends, so only what the shutdown prints is checked.
        int from = server.getTranscript().size();
        server.stop();
        List<String> out = server.getTranscript().subList(from, server.getTranscript().size());
        assertPrinted(out, "[remove] #2 HUSK");
        assertEquals(70, world.getMonsterSpawnLimit());
    }

    @Test
    void anotherPluginUsesTheApi() {
        run("join Steve world", "op Steve", "as Steve bloodmoon mob create brute HUSK", "hold Steve DIAMOND", "as Steve bloodmoon item set gem");
        World world = server.getStandInWorld("world");
        // Only the overworld has a bloodmoon enabled; the nether reports false.
        assertTrue(BloodmoonAPI.bloodmoonIsEnabled(world));
        assertFalse(BloodmoonAPI.bloodmoonIsEnabled(server.getStandInWorld("world_nether")));

        BloodmoonAPI.scheduleBloodmoon(world, 3);
        assertTrue(BloodmoonAPI.bloodmoonIsScheduled(world));
        // A schedule set through the API shows in the placeholder as 3 days left and not running.
        assertPrinted(run("papi Steve %bloodmoon_days% %bloodmoon_running%"), "[papi] 3 false");
        BloodmoonAPI.cancelBloodmoon(world);
        assertFalse(BloodmoonAPI.bloodmoonIsScheduled(world));

        BloodmoonAPI.startBloodmoon(world);
        // Starting at daytime does nothing; the same call works once the clock reads 14000.
        assertFalse(BloodmoonAPI.bloodmoonIsRunning(world));
        run("time world 14000");
        BloodmoonAPI.startBloodmoon(world);
        assertTrue(BloodmoonAPI.bloodmoonIsRunning(world));
        assertPrinted(run("papi Steve %bloodmoon_running%"), "[papi] true");

        BloodmoonAPI.spawnBloodmoonMob("brute", new Location(world, 5, 65, 5));
        // Fails with an exception if the spawn call placed no husk in the world.
        Entity mob = world.getEntities().stream().filter(e -> e.getType() == EntityType.HUSK).findFirst().orElseThrow();
        assertTrue(BloodmoonAPI.isBloodmoonMob(mob));
        assertFalse(BloodmoonAPI.isBloodmoonMob(server.getPlayer("Steve")));
        BloodmoonAPI.killAllBloodmoonMobs(world);
        // Killing all bloodmoon mobs leaves the spawned husk no longer valid.
        assertFalse(mob.isValid());

        assertEquals(Material.DIAMOND, BloodmoonAPI.getBloodmoonItem("gem").getType());
        // An item id that was never saved gives null.
        assertNull(BloodmoonAPI.getBloodmoonItem("nothing"));
        BloodmoonAPI.stopBloodmoon(world);
        assertFalse(BloodmoonAPI.bloodmoonIsRunning(world));
        // The whole transcript is searched, since stopping through the API prints nothing to a
        // console run.
        assertPrinted(server.getTranscript(), "[title -> Steve] §aThe Bloodmoon is over");
    }
}
