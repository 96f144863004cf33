package me.syvinix.bloodmoon;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

    @Test
    void consoleShowsHelpAndStartsABloodmoon() {
        assertPrinted(run("bloodmoon"), "/bloodmoon start");

        List<String> out = run("join Steve world", "time world 14000", "bloodmoon start world");
        assertPrinted(out, "shown");
        assertPrinted(out, "[title -> Steve]");
        assertPrinted(out, "[console ran] say A bloodmoon started in world");
        assertPrinted(out, "has been started in world");
    }
}
