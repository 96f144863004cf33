/*
 * Drives the /bloodmoon command tree end to end. Each test types commands as Steve, who is opped
 * in "world" before every test. It then checks both the printed lines and the YAML files the
 * commands saved under plugins/Bloodmoon. bm wraps lines in the "as Steve bloodmoon" form, and
 * data walks a saved file by a dotted path. Some tests go on to use what was stored, such as
 * spawning a configured mob or hitting it so its lifecycle fires.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** The /bloodmoon commands, typed by the op player Steve in "world". */
class CommandsTest extends ServerTestBase {

    @BeforeEach
    void joinSteve() {
        // Runs before each test, so every test starts with Steve online in "world" and opped.
        // Permission and other-player checks bring in Alex separately.
        run("join Steve world", "op Steve");
    }

    /** Steve types "bloodmoon <line>" for each line. */
    List<String> bm(String... lines) {
        // All lines go to one run call. The output covers the whole batch, so assertPrinted shows
        // that a line appeared but not which command printed it.
        return run(Arrays.stream(lines).map(line -> "as Steve bloodmoon " + line).toArray(String[]::new));
    }

    /** The value at a dotted path of a data file in plugins/Bloodmoon, or null. */
    Object data(String file, String path) throws IOException {
        // Re-parses the file with SnakeYAML on every call, so it shows what the plugin last saved.
        // Example: "mobs.zed.type" splits into mobs, zed and type. Once a key is missing the node
        // stays null, which lets assertNull confirm a removal.
        Object node = new Yaml().load(Files.readString(dir.toPath().resolve("plugins/Bloodmoon/" + file + ".yml")));
        for (String key : path.split("\\."))
            node = node == null ? null : ((Map<?, ?>) node).get(key);
        return node;
    }

    @Test
    void topLevelCommands() throws IOException {
        // The console with no subcommand is expected to get help. Alex joins world_nether without
        // op and is expected to get the permission message.
        assertPrinted(run("bloodmoon"), "[console] §a/bloodmoon start");
        assertPrinted(run("join Alex world_nether", "as Alex bloodmoon"), "[chat -> Alex] §8[§cBloodmoon§8]§r §cYou do not have permission");
        assertPrinted(bm("fly"), "This command does not exist");

        List<String> out = bm("version", "registered");
        assertPrinted(out, "This server runs version §f1.0");
        assertPrinted(out, "A newer version is available: §a2.0");
        assertPrinted(out, "on IP:§2 127.0.0.1");

        // With no time set, start is refused; the later "time world 14000" moves the world into
        // night so start can succeed.
        assertPrinted(bm("start"), "can only be started at night");
        assertPrinted(bm("stop"), "No bloodmoon is running");
        assertPrinted(bm("butcher"), "No bloodmoon is running");
        assertPrinted(bm("next x"), "That is not a valid number");
        // "next 2" schedules a bloodmoon two days out, and schedule info then shows days-left 2.
        // The first cancel removes that schedule, and the second finds nothing.
        out = bm("next 2", "schedule info");
        assertPrinted(out, "A bloodmoon has been scheduled in world in 2 days.");
        assertPrinted(out, "- §fdays-left: 2");
        assertPrinted(bm("cancel"), "The scheduled bloodmoon in world has been cancelled.");
        assertPrinted(bm("cancel"), "No bloodmoon is scheduled in this world.");

        // Starting twice in one batch: the first start succeeds and the second reports that a
        // bloodmoon is already running.
        out = run("time world 14000", "as Steve bloodmoon start", "as Steve bloodmoon start");
        assertPrinted(out, "A bloodmoon has been started in world.");
        assertPrinted(out, "already running");
        // A boss spawned from the zombie type brute is cleared by butcher, so the entity list no
        // longer shows any ZOMBIE.
        out = bm("mob create brute zombie", "mob set boss brute true", "mob spawn-boss brute", "butcher");
        assertPrinted(out, "brute has been spawned");
        assertPrinted(out, "All bloodmoon mobs have been removed.");
        assertNotPrinted(run("entities world"), "ZOMBIE");
        out = bm("stop");
        assertPrinted(out, "The bloodmoon in world has been stopped.");
        // Stopping is expected to also set the world's difficulty back to NORMAL.
        assertPrinted(out, "[difficulty] world NORMAL");

        // Steve's message reaches Steve but not Alex, who is in world_nether. From the console,
        // "say world" gets the format help instead.
        out = bm("say hello all");
        assertPrinted(out, "[chat -> Steve] hello all");
        assertNotPrinted(out, "[chat -> Alex]");
        assertPrinted(run("bloodmoon say world"), "[console] Use the following format");

        Path messages = dir.toPath().resolve("plugins/Bloodmoon/messages.yml");
        // Rewrites a message text on disk; seeing the new text printed proves reload re-reads
        // messages.yml.
        Files.writeString(messages, Files.readString(messages).replace("The configuration has been reloaded.", "Fresh texts."));
        assertPrinted(bm("reload"), "§aFresh texts.");
    }

    @Test
    void itemCommands() throws IOException {
        // Steve holds 3 bread and saves it as "bread"; the second set of the same name reports a
        // duplicate. Holding AIR then makes print ask for an item.
        List<String> out = run("join Alex world", "hold Steve BREAD 3", "as Steve bloodmoon item print", "as Steve bloodmoon item set bread",
                "as Steve bloodmoon item set bread", "hold Steve AIR", "as Steve bloodmoon item print", "as Steve bloodmoon item list");
        assertPrinted(out, "Item data: §fitem:");
        assertPrinted(out, "type: BREAD");
        assertPrinted(out, "bread has been created.");
        assertPrinted(out, "The Item already exists.");
        assertPrinted(out, "Please hold an item");
        assertPrinted(out, "§7- §fbread");
        // The saved item keeps the held stack size of 3.
        assertTrue(String.valueOf(data("items", "items.bread")).contains("amount: 3"));

        // A count of 5 gives 5, a missing count falls back to the stored 3, and "x" is rejected.
        // Steve, whose hand was emptied earlier, ends with 5 + 3 = 8 bread.
        out = bm("item get bread 5", "item get bread", "item get bread x", "item give bread 2 Alex", "item give bread 2 Nobody");
        assertPrinted(out, "You received 5x bread.");
        assertPrinted(out, "You received 3x bread.");
        assertPrinted(out, "That is not a valid count.");
        assertPrinted(out, "Alex received 2x bread.");
        assertPrinted(out, "The player does not exist.");
        assertPrinted(run("inv Steve"), "8 x BREAD");
        assertPrinted(run("inv Alex"), "2 x BREAD");

        // Removing twice shows the second call reports a missing item. The list is then empty and
        // the whole items.bread node is gone from the file.
        out = bm("item remove bread", "item remove bread", "item list");
        assertPrinted(out, "bread has been removed.");
        assertPrinted(out, "The item does not exist.");
        assertPrinted(out, "There is no item yet.");
        assertNull(data("items", "items.bread"));
    }

    @Test
    void mobCommands() throws IOException {
        // Stores the held iron helmet as item "hat" so the mob can wear it below.
        run("hold Steve IRON_HELMET", "as Steve bloodmoon item set hat");
        // One batch covers valid and invalid input: an unknown entity type, a non-number health,
        // powered on a zombie, an unknown item for leggings, an unknown property and a non-number
        // drop amount.
        List<String> out = bm("mob create zed zombie", "mob create rat blah", "mob set health zed 40", "mob set health zed abc",
                "mob set powered zed true", "mob set baby zed true", "mob set helmet zed hat", "mob set leggings zed nope", "mob set foo zed 1",
                "mob add-drop zed hat 2 50", "mob add-drop zed hat x 50", "mob list");
        assertPrinted(out, "zed has been created.");
        assertPrinted(out, "That is not a valid entity type.");
        assertPrinted(out, "health of zed has been updated.");
        assertPrinted(out, "Usage: §f/bloodmoon mob set health <mobID> <double>");
        assertPrinted(out, "That is not a valid mob type for powered.");
        assertPrinted(out, "helmet of zed has been updated.");
        assertNotPrinted(out, "leggings of zed");
        assertPrinted(out, "The property does not exist.");
        assertPrinted(out, "hat has been added to zed.");
        assertPrinted(out, "That is not a valid amount.");
        assertPrinted(out, "§7- §fzed (ZOMBIE)");
        assertEquals("ZOMBIE", data("mobs", "mobs.zed.type"));
        assertEquals(40.0, data("mobs", "mobs.zed.health"));
        // The rejected powered=true leaves the stored flag false, and the rejected leggings never
        // reach the file.
        assertEquals(false, data("mobs", "mobs.zed.powered"));
        assertEquals("hat", data("mobs", "mobs.zed.helmet"));
        assertNull(data("mobs", "mobs.zed.leggings"));
        // A drop is saved as one string of item, amount and chance, with the chance written as a
        // double.
        assertEquals(List.of("hat 2 50.0"), data("mobs", "mobs.zed.drops"));

        // Completion runs in stages: property names in alphabetical order, then mob IDs, then item
        // names for an equipment slot, then false/true for a boolean property.
        assertEquals(List.of("[tab] angry, baby, boots, boss, chestplate, damage, explosionradius, glowing, hand, health, helmet, "
                + "leggings, lifecycle, mythicmob, name, powered, size, spawnchance, speed, surface-spawn"), run("tab Steve bloodmoon mob set "));
        assertEquals(List.of("[tab] zed"), run("tab Steve bloodmoon mob set leggings "));
        assertEquals(List.of("[tab] hat"), run("tab Steve bloodmoon mob set leggings zed "));
        assertEquals(List.of("[tab] false, true"), run("tab Steve bloodmoon mob set boss zed "));

        // zed is expected to become entity 2. spawn-boss refuses zed because it was never set as a
        // boss, and the empty entity 3 confirms nothing else spawned.
        out = bm("mob spawn zed", "mob spawn nope", "mob spawn-boss zed");
        assertPrinted(out, "zed has been spawned.");
        assertPrinted(out, "The mob does not exist.");
        assertPrinted(out, "That is not a valid boss.");
        LivingEntity zed = (LivingEntity) server.getEntity(2);
        // The spawned entity carries the configured health, baby age and helmet, and it is tagged
        // with its mob ID in the "mobID" metadata.
        assertEquals(40.0, zed.getHealth());
        assertFalse(((Ageable) zed).isAdult());
        assertEquals(Material.IRON_HELMET, zed.getEquipment().getHelmet().getType());
        assertEquals("zed", zed.getMetadata("mobID").get(0).asString());
        assertNull(server.getEntity(3));

        out = bm("mob remove zed", "mob remove zed", "mob list");
        assertPrinted(out, "zed has been removed.");
        assertPrinted(out, "The mob does not exist.");
        assertPrinted(out, "There is no mob yet.");
        assertNull(data("mobs", "mobs.zed"));
    }

    @Test
    void actionCommands() throws IOException {
        // The 150 chance and the "x" chance both give the invalid-chance message. The command's
        // leading slash is dropped, while %player% is kept for later replacement.
        List<String> out = bm("action create boom", "action create boom", "action add-event boom 50 heal 5", "action add-event boom 50 heal",
                "action add-event boom 50 flyaway", "action add-event boom 150 heal 5", "action add-command boom 25 /say hi %player%",
                "action add-command boom x say hi", "action events boom", "action commands nope", "action commands boom", "action list");
        assertPrinted(out, "boom has been created.");
        assertPrinted(out, "The action already exists.");
        assertPrinted(out, "heal has been added to boom.");
        assertPrinted(out, "Usage: §fheal <health>");
        assertPrinted(out, "The event does not exist.");
        assertPrinted(out, "That is not a valid chance.");
        assertPrinted(out, "say hi %player% has been added to boom.");
        // Listed events and commands are numbered from 1, each shown as text then chance.
        assertPrinted(out, "§7- §f1: heal 5 50.0");
        assertPrinted(out, "The action does not exist.");
        assertPrinted(out, "§7- §f1: say hi %player% 25.0");
        assertPrinted(out, "§7- §fboom");
        assertEquals(List.of("heal 5 50.0"), data("actions", "actions.boom.events"));
        assertEquals(List.of("say hi %player% 25.0"), data("actions", "actions.boom.commands"));

        // Index 9 is out of range and index 1 removes the only event. remove-command without an
        // index asks for one.
        out = bm("action remove-event boom 9", "action remove-event boom 1", "action remove-command boom", "action remove-command boom 1",
                "action events boom");
        assertPrinted(out, "That is not a valid index.");
        assertPrinted(out, "heal 5 50.0 has been removed.");
        assertPrinted(out, "Please specify the index.");
        assertPrinted(out, "say hi %player% 25.0 has been removed.");
        assertPrinted(out, "There is no event yet.");
        // The emptied commands key stays in the file as an empty list rather than being deleted.
        assertEquals(List.of(), data("actions", "actions.boom.commands"));

        out = bm("action remove boom", "action remove boom", "action list");
        assertPrinted(out, "boom has been removed.");
        assertPrinted(out, "The action does not exist.");
        assertPrinted(out, "There is no action yet.");
        // Removing the whole action deletes its node.
        assertNull(data("actions", "actions.boom"));
    }

    @Test
    void lifecycleCommands() throws IOException {
        // add-action takes the action, start, end, chance and usages. An end of 500 and a usages
        // of "x" are rejected, as is an action that does not exist.
        List<String> out = bm("action create boom", "action add-event boom 100 speak Ouch", "action add-command boom 100 say hit by %player%",
                "lifecycle create cyc", "lifecycle create cyc", "lifecycle add-action cyc boom 100 0 100 0",
                "lifecycle add-action cyc nope 100 0 100 0", "lifecycle add-action cyc boom 100 500 100 0", "lifecycle add-action cyc boom 100 0 100 x",
                "lifecycle actions cyc", "lifecycle actions nope", "lifecycle list");
        assertPrinted(out, "cyc has been created.");
        assertPrinted(out, "The lifecycle already exists.");
        assertPrinted(out, "boom has been added to cyc.");
        assertPrinted(out, "The action does not exist.");
        assertPrinted(out, "That is not a valid end.");
        assertPrinted(out, "That is not a valid usages.");
        assertPrinted(out, "§7- §fboom start: 100.0 end: 0.0 chance: 100.0 usages: 0");
        assertPrinted(out, "The lifecycle does not exist.");
        assertPrinted(out, "§7- §fcyc");
        // Each lifecycle entry is saved as a map: start, end and chance as doubles, usages as an
        // integer.
        assertEquals(List.of(Map.of("action", "boom", "start", 100.0, "end", 0.0, "chance", 100.0, "usages", 0)),
                data("lifecycles", "lifecycles.cyc.actions"));

        // What the commands wrote runs when a mob of that cycle is hit during a bloodmoon.
        out = run("time world 14000", "as Steve bloodmoon start", "as Steve bloodmoon mob create zed zombie",
                "as Steve bloodmoon mob set lifecycle zed cyc", "as Steve bloodmoon mob spawn zed", "hit Steve 2 5");
        // The speak event prints its text, and the stored command runs from the console with
        // %player% replaced by the hitter, Steve.
        assertPrinted(out, "Ouch");
        assertPrinted(out, "[console ran] say hit by Steve");

        // Actions are removed from a lifecycle by name, not by index.
        out = bm("lifecycle remove-action cyc nope", "lifecycle remove-action cyc boom", "lifecycle actions cyc");
        assertPrinted(out, "The action does not exist.");
        assertPrinted(out, "boom has been removed.");
        assertPrinted(out, "There is no action yet.");
        // As with commands, an emptied actions key stays as an empty list.
        assertEquals(List.of(), data("lifecycles", "lifecycles.cyc.actions"));

        out = bm("lifecycle remove cyc", "lifecycle remove cyc", "lifecycle list");
        assertPrinted(out, "cyc has been removed.");
        assertPrinted(out, "The lifecycle does not exist.");
        assertPrinted(out, "There is no lifecycle yet.");
        assertNull(data("lifecycles", "lifecycles.cyc"));
    }

    @Test
    void scheduleCommands() throws IOException {
        // With no world given, create uses Steve's world. A missing world and world_nether, where
        // the bloodmoon is not enabled, are both refused.
        List<String> out = bm("schedule list", "schedule create", "schedule create", "schedule create nowhere", "schedule create world_nether");
        assertPrinted(out, "There is no schedule yet.");
        assertPrinted(out, "schedule for world has been created.");
        assertPrinted(out, "The schedule already exists.");
        assertPrinted(out, "That world does not exist.");
        assertPrinted(out, "The bloodmoon is not enabled in this world.");
        // A fresh schedule defaults to 7 days and repeating.
        assertEquals(7, data("schedules", "schedules.world.days"));
        assertEquals(true, data("schedules", "schedules.world.repeating"));

        // The chance must lie in 0-100, and random takes only true or false. Setting a property on
        // world_nether fails because it has no schedule.
        out = bm("schedule set chance world 50", "schedule set chance world 500", "schedule set days world 3", "schedule set random world maybe",
                "schedule set random world true", "schedule set broadcast world false", "schedule set repeating world false",
                "schedule set tonight-msg world Run now", "schedule set days-left-msg world soon", "schedule set foo world 1",
                "schedule set days world_nether 3");
        assertPrinted(out, "chance of world has been updated.");
        assertPrinted(out, "Usage: §f/bloodmoon schedule set chance <world> <0-100>");
        assertPrinted(out, "Usage: §f/bloodmoon schedule set random <world> <true|false>");
        assertPrinted(out, "tonight-msg of world has been updated.");
        assertPrinted(out, "The property does not exist.");
        assertPrinted(out, "No bloodmoon is scheduled in this world.");
        // Several command names differ from the stored keys: broadcast becomes broadcasting,
        // tonight-msg becomes tonight-message, and days-left-msg becomes days-left-message.
        // days-left stays 7 after days is set to 3, so changing days does not restart the
        // countdown.
        assertEquals(Map.of("days-left", 7, "days", 3, "chance", 50.0, "repeating", false, "broadcasting", false, "random", true,
                "tonight-message", "Run now", "days-left-message", "soon"), data("schedules", "schedules.world"));

        // info without a world falls back to Steve's world, and world_nether has no schedule to
        // show.
        out = bm("schedule info", "schedule list", "schedule info world_nether");
        assertPrinted(out, "Schedule of §aworld§7:");
        assertPrinted(out, "§7- §fdays: 3");
        assertPrinted(out, "§7- §ftonight-message: Run now");
        assertPrinted(out, "§7- §fworld");
        assertPrinted(out, "No bloodmoon is scheduled in this world.");

        // The second remove finds nothing, and the schedule's node is gone from the file.
        out = bm("schedule remove", "schedule remove");
        assertPrinted(out, "schedule for world has been removed.");
        assertPrinted(out, "No bloodmoon is scheduled in this world.");
        assertNull(data("schedules", "schedules.world"));
    }
}
