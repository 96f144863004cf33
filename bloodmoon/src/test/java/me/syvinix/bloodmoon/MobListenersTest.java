/*
 * Puts custom mobs through a live bloodmoon. bloodmoonWithBrute edits config.yml, reloads, defines
 * the mob brute and starts the bloodmoon. Each test then drives spawns, lightning, block breaks,
 * hits and kills, and checks the server's event lines by entity number.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.entity.Creeper;
import org.junit.jupiter.api.Test;

/** Custom mobs during a bloodmoon: how they arrive (spawns, lightning, mob blocks), are hit, die and stack. */
class MobListenersTest extends ListenerTestBase {

    /** Steve (op) and the custom mob brute (a skeleton with 40 health that replaces every spawn) in a running bloodmoon. */
    private void bloodmoonWithBrute() throws IOException {
        // Each pair must appear verbatim in config.yml or config throws. The chance and lightning
        // values are raised to 100 and harvest set to 0 so the later checks do not depend on luck.
        // A GRAVEL entry spawning one brute is inserted before SPAWNER.
        config("  enabled: true\n  min-range", "  enabled: false\n  min-range",
                "charged-creeper: 10\n  lightning-strike: 20\n  harvest: 50", "charged-creeper: 100\n  lightning-strike: 100\n  harvest: 0",
                "      chance: 50", "      chance: 100",
                "    SPAWNER:", "    GRAVEL:\n      mob: brute\n      chance: 100\n      amount: 1\n    SPAWNER:");
        // The reload applies the config edits. A spawnchance of 100 makes brute replace every
        // spawn the bloodmoon handles.
        run("bloodmoon reload", "join Steve world", "op Steve", "as Steve bloodmoon mob create brute SKELETON",
                "as Steve bloodmoon mob set spawnchance brute 100", "as Steve bloodmoon mob set health brute 40",
                "time world 14000", "bloodmoon start world");
    }

    @Test
    void mobsArriveDuringABloodmoon() throws IOException {
        bloodmoonWithBrute();
        // Zombie #2 is removed and brute #3 appears in its place. Endermen, cows and
        // spawner-reason zombies are not replaced.
        List<String> out = run("spawn world ZOMBIE 3 65 3");
        assertPrinted(out, "[spawn] #3 SKELETON at world 3.0,65.0,3.0 (CUSTOM)");
        assertPrinted(out, "[remove] #2 ZOMBIE");
        assertNotPrinted(run("spawn world ENDERMAN", "spawn world COW", "spawn world ZOMBIE SPAWNER"), "[remove]");

        // The custom mob #3 may not stack into another mob, while the plain enderman #4 may.
        assertPrinted(run("stack #3 #6"), "[stack] #3 SKELETON not stacked into #6 ZOMBIE (cancelled)");
        assertPrinted(run("stack #4 #6"), "[stack] #4 ENDERMAN stacked into #6 ZOMBIE");

        // The lightning powers creeper #7, and the zombie #9 it brings is replaced by brute #10.
        out = run("spawn world CREEPER CUSTOM 9 65 9", "lightning world 9 65 9");
        assertTrue(((Creeper) server.getEntity(7)).isPowered());
        assertPrinted(out, "[spawn] #10 SKELETON at world 9.0,65.0,9.0 (CUSTOM)");
        assertPrinted(out, "[remove] #9 ZOMBIE");

        // Breaking the spawner is expected to give two zombies at the block's center, and breaking
        // the gravel one brute.
        out = run("block world 8 64 8 SPAWNER", "break Steve 8 64 8", "block world 8 64 9 GRAVEL", "break Steve 8 64 9");
        assertEquals(2, count(out, "\\[spawn\\] #\\d+ ZOMBIE at world 8.5,64.0,8.5 .*"));
        assertEquals(1, count(out, "\\[spawn\\] #\\d+ SKELETON at world 8.5,64.0,9.5 .*"));
        // The first wheat break drops nothing and the WHEAT 3 break drops one wheat.
        out = run("block world 1 65 1 WHEAT", "break Steve 1 65 1", "block world 1 65 1 WHEAT 3", "break Steve 1 65 1");
        assertPrinted(out, "[break] Steve broke WHEAT, drops: none");
        assertPrinted(out, "[break] Steve broke WHEAT, drops: 1 x WHEAT");

        // Steve's death shows an effect and spawns nothing. Stopping removes five entities.
        out = run("die Steve", "bloodmoon stop world");
        assertPrinted(out, "(effect)");
        assertNotPrinted(out, "[spawn]");
        assertEquals(5, count(out, "\\[remove\\] .*"));
        // After the stop, only the direct zombie spawn prints a spawn line, and wheat drops
        // normally again.
        out = run("spawn world ZOMBIE", "lightning world 9 65 9", "block world 8 64 8 SPAWNER", "break Steve 8 64 8",
                "block world 1 65 1 WHEAT", "break Steve 1 65 1");
        assertEquals(1, count(out, "\\[spawn\\] .*"));
        assertPrinted(out, "[break] Steve broke WHEAT, drops: 1 x WHEAT");
    }

    @Test
    void aCustomMobIsHitAndKilled() throws IOException {
        bloodmoonWithBrute();
        // brute drops 2 gems at 100 percent. act (heal, speak, respawn and a command) covers 1 to
        // 80 once, sh (shield) covers 50 to 65, and bye runs at 0.
        run("hold Steve DIAMOND 3", "as Steve bloodmoon item set gem", "as Steve bloodmoon mob add-drop brute gem 2 100",
                "as Steve bloodmoon action create act", "as Steve bloodmoon action add-event act 100 heal 35",
                "as Steve bloodmoon action add-event act 100 speak Grr", "as Steve bloodmoon action add-event act 100 respawn",
                "as Steve bloodmoon action add-command act 100 say hit by %player%",
                "as Steve bloodmoon action create sh", "as Steve bloodmoon action add-event sh 100 shield 30",
                "as Steve bloodmoon action create bye", "as Steve bloodmoon action add-command bye 100 say %player% slew it",
                "as Steve bloodmoon lifecycle create cyc", "as Steve bloodmoon lifecycle add-action cyc act 1 80 100 1",
                "as Steve bloodmoon lifecycle add-action cyc sh 50 65 100 0", "as Steve bloodmoon lifecycle add-action cyc bye 0 0 100 0",
                "as Steve bloodmoon mob set lifecycle brute cyc", "spawn world ZOMBIE 3 65 3");

        // Taken to be checked against health before the hit: the first hit starts at 40 of 40,
        // outside act's 1 to 80, so no Grr. The second starts at 30 of 40, which is 75 percent and
        // inside.
        List<String> out = run("hit Steve #3 10");
        assertPrinted(out, "(40.0 -> 30.0)");
        assertNotPrinted(out, "Grr");
        out = run("hit Steve #3 10");
        assertPrinted(out, "[chat -> Steve] §f[Skeleton§f] Grr");
        assertPrinted(out, "[console ran] say hit by Steve");
        assertPrinted(out, "(35.0 -> 25.0)");
        // The hit from 35 left 25 of 40, which is 62.5 percent and inside sh's 50 to 65 window, so
        // both further hits are cancelled and the shield sound plays.
        out = run("hit Steve #3 10", "hit Steve #3 10");
        assertEquals(2, count(out, "\\[damage cancelled\\] #3 SKELETON"));
        assertPrinted(out, "[sound] BLOCK_ANVIL_LAND");

        // The kill triggers respawn: #4 returns as a plain 20-health skeleton without drops or the
        // bye command.
        out = run("kill #3 Steve", "entities world");
        assertPrinted(out, "[spawn] #4 SKELETON at world 3.0,65.0,3.0");
        assertPrinted(out, "[particle] TOTEM");
        assertPrinted(out, "#4 SKELETON 'Skeleton' health 20.0/20.0");
        assertNotPrinted(out, "DIAMOND");
        assertNotPrinted(out, "slew it");
        // Killing the respawned #4 gives the 2 gems and runs bye, with no further respawn.
        out = run("kill #4 Steve");
        assertPrinted(out, "[drops] #4 SKELETON: 2 x DIAMOND");
        assertPrinted(out, "[console ran] say Steve slew it");
        assertNotPrinted(out, "[spawn]");
    }

    @Test
    void healStopsAtMaxHealthAndLightningKeepsToItsRadius() throws IOException {
        bloodmoonWithBrute();
        // zap heals by 50 and strikes lightning at radius 0; the first hit brings brute from 40 to
        // 30, inside zap's 1 to 80 window.
        run("as Steve bloodmoon action create zap", "as Steve bloodmoon action add-event zap 100 heal 50",
                "as Steve bloodmoon action add-event zap 100 lightning 0", "as Steve bloodmoon lifecycle create cyc",
                "as Steve bloodmoon lifecycle add-action cyc zap 1 80 100 1", "as Steve bloodmoon mob set lifecycle brute cyc",
                "spawn world ZOMBIE 7 65 7", "hit Steve #3 10");
        // The damage line starts at the maximum 40, so the heal stops there. The radius 0 strike
        // lands exactly on the mob's spot at 7, 65, 7.
        List<String> out = run("hit Steve #3 10");
        assertPrinted(out, "LIGHTNING at world 7.0,65.0,7.0");
        assertPrinted(out, "#3 SKELETON took 5.0 (40.0 -> 35.0)");
    }
}
