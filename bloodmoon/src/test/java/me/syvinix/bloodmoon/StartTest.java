/*
 * Checks that the bare command shows help, and that starting a night in the overworld shows the
 * bar and title, runs the start command and rings bells only for players in that world.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

    @Test
    void consoleShowsHelpAndStartsABloodmoon() {
        assertPrinted(run("bloodmoon"), "/bloodmoon start");

        List<String> out = run("join Steve world", "join Alex world_nether", "time world 14000", "bloodmoon start world");
        assertPrinted(out, "shown");
        assertPrinted(out, "[title -> Steve]");
        assertPrinted(out, "[console ran] say A bloodmoon started in world");
        assertPrinted(out, "has been started in world");

        out = run("tick 200");
        // Two hundred ticks give the player in the night exactly three bell sounds, and the player
        // in the nether gets none.
        assertEquals(3, out.stream().filter(line -> line.startsWith("[sound -> Steve] BLOCK_BELL_USE")).count());
        assertNotPrinted(out, "[sound -> Alex]");
    }
}
