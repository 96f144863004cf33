/*
 * Tests the plug-in's file-backed services by editing or rewriting its YAML files in the test
 * folder, then reloading or restarting and reading the results back through commands. The tests
 * cover reload, the configured stop effects, the update notice against the local HTTP server from
 * the base class, and data written by commands surviving a restart. They also cover health-window
 * lifecycle actions and how a command's world argument is resolved.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.syvinix.bloodmoon.utils.CommandUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

class ServicesTest extends ServerTestBase {

    /**
     * Each service keeps one YAML file under plugins/Bloodmoon in the test folder.
     */
    private Path file(String name) {
        return dir.toPath().resolve("plugins/Bloodmoon/" + name + ".yml");
    }

    /**
     * Fails when the text to replace is missing, so a changed default file breaks the test loudly
     * rather than leaving the edit undone.
     */
    private void edit(String name, String from, String to) throws IOException {
        String text = Files.readString(file(name));
        assertTrue(text.contains(from), from + " not in " + name);
        Files.writeString(file(name), text.replace(from, to));
    }

    @Test
    void reloadRereadsEveryFile() throws IOException {
        edit("messages", "&aThe configuration has been reloaded.", "Fresh reload");
        edit("config", "&cThe Bloodmoon rises", "Night of blood");
        // An unknown sound name in the config means no sound plays when the night starts.
        edit("config", "ENTITY_WITHER_SPAWN", "NO_SUCH_SOUND");
        Files.writeString(file("items"), "items:\n  gem: |\n    item:\n      ==: org.bukkit.inventory.ItemStack\n      type: EMERALD\n      amount: 1\n");
        Files.writeString(file("mobs"), "mobs:\n  ghoul:\n    ==: DefaultMob\n    type: HUSK\n    health: 30\n");
        Files.writeString(file("actions"), "actions:\n  boom:\n    ==: DefaultAction\n    events: []\n    commands: ['say boom 100']\n");
        Files.writeString(file("lifecycles"), "lifecycles:\n  rage:\n    ==: DefaultLifecycle\n    actions:\n"
                + "    - {action: boom, start: 50, end: 10, chance: 100, usages: 2}\n");
        // The schedule file gives no broadcasting key, yet the info command shows broadcasting
        // true.
        Files.writeString(file("schedules"), "schedules:\n  world:\n    days-left: 4\n    days: 6\n    chance: 30\n    repeating: true\n    random: false\n");

        // A single reload has to pick up all seven rewritten files, as the list, info and start
        // outputs below prove.
        assertPrinted(run("bloodmoon reload"), "Fresh reload");
        List<String> out = run("op Op", "join Op", "as Op bloodmoon item list", "as Op bloodmoon mob list", "as Op bloodmoon action commands boom",
                "as Op bloodmoon lifecycle actions rage", "as Op bloodmoon schedule info world", "time world 14000", "bloodmoon start world");
        assertPrinted(out, "§fgem");
        assertPrinted(out, "§fghoul (HUSK)");
        assertPrinted(out, "§f1: say boom 100");
        assertPrinted(out, "§fboom start: 50.0 end: 10.0 chance: 100.0 usages: 2");
        assertPrinted(out, "§fdays-left: 4");
        assertPrinted(out, "§fchance: 30.0");
        assertPrinted(out, "§fbroadcasting: true");
        assertPrinted(out, "[title -> Op] Night of blood");
        assertNotPrinted(out, "[sound -> Op]");
    }

    @Test
    void stopShowsConfiguredTitleCommandsSoundPackAndHidesBossBar() throws IOException {
        List<String> out = run("join Steve", "time world 14000", "bloodmoon start world", "bloodmoon stop world");
        assertPrinted(out, "[title -> Steve] §aThe Bloodmoon is over | You survived");
        assertPrinted(out, "[chat -> Steve] §aThe bloodmoon in world is over");
        assertPrinted(out, "[console ran] say The bloodmoon in world ended");
        assertPrinted(out, "[sound -> Steve] ENTITY_PLAYER_LEVELUP");
        assertPrinted(out, "[bossbar '§cBloodmoon'] hidden");
        assertPrinted(out, "The bloodmoon in world has been stopped");

        // titles.stop, commands.stop and sounds.stop
        edit("config", "  stop:\n    enabled: true", "  stop:\n    enabled: false");
        // Turning the resource pack on makes start send the bloodmoon pack and stop send the
        // default one, even with the stop title, commands and sound off.
        edit("config", "resource-pack:\n  enabled: false", "resource-pack:\n  enabled: true");
        assertPrinted(run("bloodmoon reload", "bloodmoon start world", "tick 20"), "[resource pack -> Steve] https://example.com/bloodmoon-pack.zip");
        out = run("bloodmoon stop world");
        assertPrinted(out, "[resource pack -> Steve] https://example.com/default-pack.zip");
        assertNotPrinted(out, "[title -> Steve]");
        // "ended" would come only from the stop command, which is now turned off.
        assertNotPrinted(out, "ended");
        assertNotPrinted(out, "[sound -> Steve]");
        assertPrinted(out, "The bloodmoon in world has been stopped");
    }

    @Test
    void outdatedVersionShowsUpdateNotice() throws Exception {
        assertNotPrinted(run("op Op", "join Op"), "Config is not up-to-date");
        // Sent from another thread, so it is looked for in the transcript.
        String notice = "A newer update is available. You are currently using 1.0 and the latest version is 2.0";
        // Polls every 50 ms for at most 100 rounds, about five seconds, before the final assert.
        for (int i = 0; i < 100 && server.getTranscript().stream().noneMatch(l -> l.contains(notice)); i++)
            Thread.sleep(50);
        assertPrinted(server.getTranscript(), notice);
        List<String> out = run("bloodmoon version");
        assertPrinted(out, "This server runs version §f1.0");
        assertPrinted(out, "A newer version is available: §a2.0");

        edit("config", "update-checker: true", "update-checker: false");
        // With the update checker off and the config version set to 0.9, an op joining is told the
        // config is outdated, and no newer version is reported.
        edit("config", "version: '1.0'", "version: '0.9'");
        restart();
        out = run("op Op", "join Op", "bloodmoon version");
        assertPrinted(out, "[chat -> Op] §8[§cBloodmoon§8]§r  §cConfig is not up-to-date!");
        assertPrinted(out, "runs version");
        assertNotPrinted(out, "newer version");
    }

    @Test
    void dataWrittenByCommandsSurvivesRestart() throws IOException {
        run("op Op", "join Op", "hold Op DIAMOND_SWORD 1", "as Op bloodmoon item set blade",
                "as Op bloodmoon mob create brute ZOMBIE", "as Op bloodmoon mob set health brute 40",
                "as Op bloodmoon mob add-drop brute blade 2 50",
                "as Op bloodmoon action create act", "as Op bloodmoon action add-event act 100 heal 5", "as Op bloodmoon action add-command act 25 say hi",
                "as Op bloodmoon lifecycle create cyc", "as Op bloodmoon lifecycle add-action cyc act 80 20 50 3",
                "as Op bloodmoon mob set lifecycle brute cyc",
                "as Op bloodmoon schedule create world", "as Op bloodmoon schedule set days world 3",
                "as Op bloodmoon schedule set days-left-msg world %days% nights to %world%");
        restart();
        List<String> out = run("op Op", "join Op", "as Op bloodmoon item list", "as Op bloodmoon action events act", "as Op bloodmoon action commands act",
                "as Op bloodmoon lifecycle actions cyc", "as Op bloodmoon schedule info world", "as Op bloodmoon mob spawn brute", "entities world");
        assertPrinted(out, "§fblade");
        assertPrinted(out, "§f1: heal 5 100.0");
        assertPrinted(out, "§f1: say hi 25.0");
        assertPrinted(out, "§fact start: 80.0 end: 20.0 chance: 50.0 usages: 3");
        assertPrinted(out, "§fdays: 3");
        assertPrinted(out, "§frepeating: true");
        // The days-left message fills %days% with 7, though the days setting was just set to 3,
        // and fills %world% with the world name.
        assertPrinted(out, "[chat -> Op] §8[§cBloodmoon§8]§r 7 nights to world");
        // The spawned mob carries the health set before the restart as both current and maximum
        // health.
        assertPrinted(out, "ZOMBIE 'Zombie' health 40.0/40.0");
        // The drop is stored as name, amount and chance in one line.
        assertTrue(Files.readString(file("mobs")).contains("blade 2 50"));
        assertTrue(Files.readString(file("lifecycles")).contains("usages: 3"));
    }

    /**
     * Three actions share one lifecycle: "act" runs in the 60 to 0 window with one usage, "never"
     * has chance 0, and "last" has start and end both 0.
     */
    @Test
    void lifeCycleRunsActionsInTheirHealthWindowByChanceAndUsages() {
        run("op Op", "join Op", "time world 14000", "bloodmoon start world",
                "as Op bloodmoon action create act", "as Op bloodmoon action add-command act 100 say hit by %player% in %world%",
                "as Op bloodmoon action create never", "as Op bloodmoon action add-command never 100 say never",
                "as Op bloodmoon action create last", "as Op bloodmoon action add-command last 100 say last",
                "as Op bloodmoon lifecycle create cyc", "as Op bloodmoon lifecycle add-action cyc act 60 0 100 1",
                "as Op bloodmoon lifecycle add-action cyc never 0 100 0 0", "as Op bloodmoon lifecycle add-action cyc last 0 0 100 0",
                "as Op bloodmoon mob create brute ZOMBIE", "as Op bloodmoon mob set health brute 20",
                "as Op bloodmoon mob set lifecycle brute cyc", "as Op bloodmoon mob spawn brute", "as Op bloodmoon mob spawn brute");
        // Health of #2 before each hit: 100 %, 75 %, 50 %, 25 %, then it dies.
        assertNotPrinted(run("hit Op 2 5", "hit Op 2 5"), "[console ran]");
        // The third hit starts at 50 %, inside act's window, so act runs; the first two started at
        // 100 % and 75 %, above it.
        assertPrinted(run("hit Op 2 5"), "[console ran] say hit by Op in world");
        // The fourth hit starts at 25 %, still in the window, but act's single usage is spent;
        // this killing hit fires "last".
        List<String> out = run("hit Op 2 5");
        assertNotPrinted(out, "say hit");
        assertPrinted(out, "[console ran] say last");
        // Usages count per mob.
        assertPrinted(run("hit Op 3 10", "hit Op 3 1"), "[console ran] say hit by Op in world");
        assertNotPrinted(server.getTranscript(), "[console ran] say never");
    }

    @Test
    void worldFromCommand() {
        run("join Steve world_nether");
        CommandSender steve = Bukkit.getPlayerExact("Steve");
        CommandSender console = Bukkit.getConsoleSender();
        // An index inside the arguments names the world to use.
        assertEquals("world_the_end", CommandUtils.getWorldFromCommand(steve, new String[] {"x", "world_the_end"}, 1).getName());
        // An unknown world name gives null.
        assertNull(CommandUtils.getWorldFromCommand(steve, new String[] {"nowhere"}, 0));
        // An index past the arguments falls back to the player's own world.
        assertEquals("world_nether", CommandUtils.getWorldFromCommand(steve, new String[] {"x"}, 1).getName());
        // The console has no world of its own, so it gets null, and a bare start command asks for
        // a world.
        assertNull(CommandUtils.getWorldFromCommand(console, new String[0], 0));
        assertPrinted(run("bloodmoon start"), "specify a world when using the console");
    }
}
