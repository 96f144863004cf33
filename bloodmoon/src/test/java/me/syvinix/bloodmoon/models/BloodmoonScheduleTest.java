/*
 * Checks that a schedule counts its days down to the bloodmoon and resets on repeat, either to its
 * fixed day count or to a random count from 1 up to it.
 */
package me.syvinix.bloodmoon.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BloodmoonScheduleTest {

    @Test
    void countsDownAndRepeats() {
        // The schedule starts with 2 days left, so two progress calls bring it to today.
        BloodmoonSchedule schedule = new BloodmoonSchedule("world", 2, 50);
        assertFalse(schedule.isToday());
        schedule.progress();
        assertEquals(1, schedule.getDaysLeft());
        assertFalse(schedule.isToday());
        schedule.progress();
        assertTrue(schedule.isToday());

        // Repeating resets the days left to the days setting, here 2.
        schedule.repeat();
        assertEquals(2, schedule.getDaysLeft());
        assertFalse(schedule.isToday());

        schedule.setDays(4);
        schedule.setRandom(true);
        Set<Integer> seen = new HashSet<>();
        // With random on and 4 days, 400 repeats give only 1 to 4 and hit each of them.
        for (int i = 0; i < 400; i++) {
            schedule.repeat();
            seen.add(schedule.getDaysLeft());
        }
        assertEquals(Set.of(1, 2, 3, 4), seen);
    }
}
