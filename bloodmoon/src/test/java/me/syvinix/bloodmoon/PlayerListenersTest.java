/*
 * Tests how a running bloodmoon changes what players can do. It refuses beds, portals and blocked
 * commands unless bypass permissions are held. It sends titles, resource packs and boss-bar
 * membership to players who join or change world. It also runs death actions, and it checks that
 * signs, pathfinder compasses and sign breaking respect permissions.
 */
package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import me.syvinix.bloodmoon.statics.Bootstrapper;

/** What players meet during a bloodmoon: refused beds, portals and commands, joining, changing world, dying, signs and the pathfinder. */
class PlayerListenersTest extends ListenerTestBase {

    @Test
    void bedsPortalsAndBlockedCommandsAreRefused() {
        // Before any bloodmoon, sleeping and /home go through, so the refusals below come only
        // from the night.
        run("join Steve world", "time world 14000");
        List<String> out = run("sleep Steve", "as Steve home");
        assertPrinted(out, "[sleep] Steve slept");
        assertPrinted(out, "[Steve ran] home");

        run("bloodmoon next 0 world", "bloodmoon start world");
        // Each refusal is tried in one run: sleeping, clicking a bed, a portal, and three
        // commands; "/Spawn" is blocked despite its capital, while "warp x" still runs.
        out = run("sleep Steve", "block world 2 65 2 YELLOW_BED", "click Steve 2 65 2", "portal Steve", "as Steve home set", "as Steve Spawn", "as Steve warp x");
        assertPrinted(out, "[sleep] Steve did not sleep");
        assertPrinted(out, "[click] Steve -> world 2,65,2 YELLOW_BED (cancelled)");
        assertPrinted(out, "[chat -> Steve] " + PREFIX + "§cYou cannot sleep during a bloodmoon.");
        assertPrinted(out, "[chat -> Steve] " + PREFIX + "§cPortals are closed during a bloodmoon.");
        assertPrinted(out, "[portal] Steve did not go through (cancelled)");
        assertPrinted(out, "[chat -> Steve] " + PREFIX + "§cYou cannot use this command during a bloodmoon.");
        assertPrinted(out, "[command cancelled] Steve: /home set");
        assertPrinted(out, "[command cancelled] Steve: /Spawn");
        assertPrinted(out, "[Steve ran] warp x");

        // The two bypass permissions let /home and the portal through again while the night is
        // still running.
        out = run("perm Steve bloodmoon.bypass.blocked-cmds", "perm Steve bloodmoon.bypass.use-portals", "as Steve home", "portal Steve");
        assertPrinted(out, "[Steve ran] home");
        assertPrinted(out, "[portal] Steve went through to world_nether");
    }

    @Test
    void joiningAndChangingWorldFollowTheBloodmoon() throws IOException {
        config("resource-pack:\n  enabled: false", "resource-pack:\n  enabled: true");
        run("bloodmoon reload", "time world 14000", "bloodmoon start world");
        // A player joining mid-night gets the start title and the bloodmoon resource pack on the
        // next tick, and is added to the world's boss bar.
        List<String> out = run("join Alex world", "tick 20");
        assertPrinted(out, "[title -> Alex] §cThe Bloodmoon rises | Survive the night");
        assertPrinted(out, "[resource pack -> Alex] https://example.com/bloodmoon-pack.zip");
        Player alex = server.getPlayer("Alex");
        assertTrue(bar("world").getPlayers().contains(alex));

        // Moving to the nether sends the default pack and moves the player from the overworld's
        // bar to the nether's bar; coming back reverses both.
        assertPrinted(run("goto Alex world_nether"), "[resource pack -> Alex] https://example.com/default-pack.zip");
        assertFalse(bar("world").getPlayers().contains(alex));
        assertTrue(bar("world_nether").getPlayers().contains(alex));
        assertPrinted(run("goto Alex world"), "[resource pack -> Alex] https://example.com/bloodmoon-pack.zip");
        assertTrue(bar("world").getPlayers().contains(alex));
    }

    /**
     * Reads the boss bar that the plug-in's bloodmoon service keeps for the named world.
     */
    private BossBar bar(String world) {
        World w = server.getStandInWorld(world);
        return Bootstrapper.getBootstrapper().getBloodmoonService().getBloodmoon(w).getBossbar();
    }

    @Test
    void aPlayerDyingDuringABloodmoonGetsTheDeathActions() throws IOException {
        // Death actions are set to chance 100 and the death command is turned on, so every death
        // in the night triggers them.
        config("enabled: false\n    chance: 50", "enabled: true\n    chance: 100",
                "command:\n    enabled: false", "command:\n    enabled: true");
        run("bloodmoon reload", "join Steve world", "join Alex world", "time world 14000", "bloodmoon start world", "hold Alex DIRT 5");
        // One death brings a lightning effect at the death spot, a broadcast, a message that the
        // items were taken, no drops and a console command.
        List<String> out = run("die Alex");
        assertPrinted(out, "[lightning] ");
        assertPrinted(out, "at world 0.0,65.0,0.0 (effect)");
        assertPrinted(out, "[chat -> Steve] §cAlex was slain by the bloodmoon in world");
        assertPrinted(out, "[chat -> Alex] §cThe bloodmoon took your items");
        assertPrinted(out, "[drops] Alex: none");
        assertPrinted(out, "[console ran] say Alex died in the bloodmoon of world");

        out = run("bloodmoon stop world", "hold Alex DIRT 5", "die Alex");
        // Only lines after the death line are checked, since the stop before it prints bloodmoon
        // messages of its own; the five dirt now drop normally.
        assertNotPrinted(out.subList(out.indexOf("[death] Alex"), out.size()), "bloodmoon");
        assertPrinted(out, "[drops] Alex: 5 x DIRT");
    }

    @Test
    void signsGiveThePathfinderThatFindsTheNearestBoss() {
        run("join Alex world", "join Steve world", "op Steve", "time world 14000", "bloodmoon start world");
        // Sign lines are separated by "|"; without bloodmoon.sign.create the sign is refused and
        // its change cancelled.
        List<String> out = run("sign Alex 5 65 5 [bloodmoon]|item|pathfinder|");
        assertPrinted(out, "[chat -> Alex] " + PREFIX + "§cYou do not have permission to create bloodmoon signs.");
        assertPrinted(out, "(cancelled)");
        out = run("perm Alex bloodmoon.sign.create", "sign Alex 5 65 5 [bloodmoon]|nope||", "sign Alex 5 65 5 [bloodmoon]|item|nothing|");
        assertPrinted(out, "[chat -> Alex] " + PREFIX + "§cThis sign action does not exist.");
        assertPrinted(out, "[chat -> Alex] " + PREFIX + "§cThe item does not exist.");
        // A sign whose first line is not a bloodmoon tag gets no reply at all.
        assertNotPrinted(run("sign Alex 6 65 6 hello|world||"), "Alex]");
        // The tag and action match despite the color code and capitals; the create permission is
        // then removed, and that does not undo the sign.
        out = run("sign Alex 5 65 5 &c[Bloodmoon]|Item|pathfinder|", "perm Alex bloodmoon.sign.create false");
        assertPrinted(out, "[chat -> Alex] " + PREFIX + "§aThe bloodmoon sign has been created.");

        // Using the sign needs its own per-action permission, bloodmoon.sign.use.pathfinder.
        assertPrinted(run("click Alex 5 65 5"), "[chat -> Alex] " + PREFIX + "§cYou do not have permission to use this sign.");
        out = run("perm Alex bloodmoon.sign.use.pathfinder", "click Alex 5 65 5", "click Steve 5 65 5", "inv Alex");
        assertPrinted(out, "[chat -> Alex] " + PREFIX + "§aYou received 1x Pathfinder.");
        assertPrinted(out, "[inv] Alex slot 0: 1 x COMPASS \"§cPathfinder\"");

        // With no boss alive the pathfinder reports that none was found; once a boss is spawned,
        // using it points the compass at the boss.
        assertPrinted(run("use Alex"), "[chat -> Alex] " + PREFIX + "§cNo boss found.");
        run("as Steve bloodmoon mob create king ZOMBIE", "as Steve bloodmoon mob set boss king true", "as Steve bloodmoon mob spawn king");
        out = run("use Steve");
        assertPrinted(out, "[compass -> Steve] world 0.0,65.0,0.0");
        // A second use by the same player and a use by the other player set no compass target.
        assertNotPrinted(run("use Steve", "use Alex"), "[compass");
        run("bloodmoon stop world", "join Bob world", "bloodmoon item give pathfinder 1 Bob");
        // After the night ends, a pathfinder given by command does nothing for its holder.
        assertNotPrinted(run("use Bob"), "Bob]");

        // Breaking a bloodmoon sign is cancelled for a player without permission, while the op
        // breaks it.
        assertPrinted(run("break Alex 5 65 5"), "[break] Alex could not break world 5,65,5 OAK_SIGN (cancelled)");
        assertPrinted(run("break Steve 5 65 5"), "[break] Steve broke OAK_SIGN");
    }
}
