// Stand-in for the server console, for running the plug-in without a server: the verbs that act out what players and the world do.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.bgsoftware.wildstacker.api.events.EntityStackEvent;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/** Runs console lines: a verb (see HELP) or else a command as the console. */
final class StandInConsole {

    static final String[] HELP = {
        "join <player> [world]", "quit <player>", "op <player>", "deop <player>", "perm <player> <permission> [true|false]",
        "as <player> <command line>", "tab <player|console> <partial command line>", "time <world> <ticks>", "tick <n>",
        "spawn <world> <TYPE> [reason] [x y z]", "entities <world>", "hit <attacker player|entity id> <victim entity id|player> [damage]",
        "kill <entity id> [killer player]", "die <player>", "sleep <player>", "block <world> <x> <y> <z> <MATERIAL> [crop age]",
        "click <player> <x> <y> <z>", "use <player>", "portal <player>", "goto <player> <world>", "break <player> <x> <y> <z>",
        "sign <player> <x> <y> <z> <line1>|<line2>|<line3>|<line4>", "hold <player> <MATERIAL> [amount]", "inv <player>",
        "lightning <world> <x> <y> <z>", "stack <entity id> <entity id>", "papi <player> <text>", "mythic <name> <TYPE>",
        "players", "help", "stop", "anything else: a command run by the console, e.g. say hello"
    };

    private final StandInServer server;

    StandInConsole(StandInServer server) {
        this.server = server;
    }

    private void call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    private static String rest(String[] w, int from) {
        return String.join(" ", Arrays.copyOfRange(w, from, w.length));
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = (StandInPlayer) server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no online player " + name);
        }
        return player;
    }

    private StandInWorld world(String name) {
        StandInWorld world = server.getStandInWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    /** An entity id or the name of an online player. */
    private StandInEntity entity(String idOrName) {
        if (idOrName.matches("#?\\d+")) {
            StandInEntity entity = server.getEntity(Integer.parseInt(idOrName.replace("#", "")));
            if (entity == null) {
                throw new IllegalArgumentException("no entity #" + idOrName);
            }
            return entity;
        }
        return player(idOrName);
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("no material " + name);
        }
        return material;
    }

    private static ItemStack held(StandInPlayer p) {
        ItemStack item = p.getInventory().getItemInMainHand();
        return item.getType() == Material.AIR ? null : item;
    }

    private Block block(World world, String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    void run(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        String[] w = trimmed.split("\\s+");
        try {
            if (!verb(w, line.stripLeading().replace("\r", ""))) {
                server.dispatchCommand(server.getConsoleSender(), trimmed);
            }
        } catch (RuntimeException e) {
            server.print("[error] " + e.getMessage() + " (" + trimmed + ")");
        }
    }

    private boolean verb(String[] w, String line) {
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "help":
                for (String text : HELP) {
                    server.print("[help] " + text);
                }
                return true;
            case "stop":
                server.stop();
                return true;
            case "players":
                for (Player p : server.getOnlinePlayers()) {
                    server.print("[players] " + p.getName() + " #" + p.getEntityId() + " at " + p.getLocation()
                            + " health " + p.getHealth() + (p.isOp() ? " op" : ""));
                }
                return true;
            case "join":
                join(w);
                return true;
            case "quit": {
                StandInPlayer p = player(w[1]);
                PlayerQuitEvent event = new PlayerQuitEvent(p, p.getName() + " left the game");
                call(event);
                p.discard();
                p.setOnline(false);
                server.removePlayer(p);
                server.print("[quit] " + p.getName() + (event.getQuitMessage() == null ? "" : ": " + event.getQuitMessage()));
                return true;
            }
            case "op":
            case "deop":
                server.setOpName(w[1], w[0].equalsIgnoreCase("op"));
                server.print("[" + w[0].toLowerCase(Locale.ROOT) + "] " + w[1]);
                return true;
            case "perm": {
                StandInPlayer p = player(w[1]);
                boolean value = w.length < 4 || Boolean.parseBoolean(w[3]);
                p.grant(w[2], value);
                server.print("[perm] " + p.getName() + " " + w[2] + "=" + value);
                return true;
            }
            case "as": {
                StandInPlayer p = player(w[1]);
                String command = rest(w, 2);
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, command.startsWith("/") ? command : "/" + command);
                call(event);
                if (event.isCancelled()) {
                    server.print("[command cancelled] " + p.getName() + ": " + event.getMessage());
                } else {
                    server.dispatchCommand(p, event.getMessage().substring(1));
                }
                return true;
            }
            case "tab":
                tab(w, line);
                return true;
            case "time": {
                StandInWorld world = world(w[1]);
                world.setTime(Long.parseLong(w[2]));
                server.print("[time] " + world.getName() + " " + world.getTime());
                return true;
            }
            case "tick":
                server.tick(Integer.parseInt(w[1]));
                server.print("[tick] +" + w[1] + " -> tick " + server.getCurrentTick());
                return true;
            case "spawn":
                spawn(w);
                return true;
            case "entities":
                for (StandInEntity e : world(w[1]).getStandInEntities()) {
                    String health = e instanceof LivingEntity ? String.format(Locale.ROOT, " health %.1f/%.1f", ((LivingEntity) e).getHealth(),
                            ((LivingEntity) e).getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) : "";
                    server.print("[entities] #" + e.getEntityId() + " " + e.getType() + " '" + e.getName() + "'" + health
                            + " at " + e.getLocation() + " meta " + e.metadataKeys());
                }
                return true;
            case "hit":
                hit(w);
                return true;
            case "kill": {
                StandInEntity e = entity(w[1]);
                if (!(e instanceof StandInLiving)) {
                    throw new IllegalArgumentException(e.label() + " is not alive");
                }
                if (w.length > 2) {
                    ((StandInLiving) e).setKiller(player(w[2]));
                }
                ((StandInLiving) e).die();
                return true;
            }
            case "die":
                player(w[1]).die();
                return true;
            case "sleep":
                sleep(player(w[1]));
                return true;
            case "block": {
                Material type = material(w[5]);
                int age = w.length > 6 ? Integer.parseInt(w[6]) : Math.max(StandInBlock.maximumAge(type), 0);
                ((StandInBlock) block(world(w[1]), w, 2)).set(type, age);
                return true;
            }
            case "click": {
                StandInPlayer p = player(w[1]);
                Block b = block(p.getWorld(), w, 2);
                PlayerInteractEvent event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held(p), b);
                call(event);
                server.print("[click] " + p.getName() + " -> " + b + (event.isCancelled() ? " (cancelled)" : ""));
                return true;
            }
            case "use": {
                StandInPlayer p = player(w[1]);
                PlayerInteractEvent event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held(p), null);
                call(event);
                server.print("[use] " + p.getName() + " " + (held(p) == null ? "empty hand" : held(p)) + (event.isCancelled() ? " (cancelled)" : ""));
                return true;
            }
            case "portal":
                portal(player(w[1]));
                return true;
            case "goto": {
                StandInPlayer p = player(w[1]);
                World from = p.getWorld();
                p.teleport(world(w[2]).getSpawnLocation());
                if (from != p.getWorld()) {
                    call(new PlayerChangedWorldEvent(p, from));
                }
                return true;
            }
            case "break":
                breakBlock(player(w[1]), w);
                return true;
            case "sign":
                sign(player(w[1]), w, line);
                return true;
            case "hold": {
                StandInPlayer p = player(w[1]);
                p.getInventory().setItemInMainHand(new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
                server.print("[hold] " + p.getName() + " " + p.getInventory().getItemInMainHand());
                return true;
            }
            case "inv": {
                StandInPlayer p = player(w[1]);
                ItemStack[] contents = p.getInventory().getContents();
                for (int i = 0; i < contents.length; i++) {
                    if (contents[i] != null) {
                        server.print("[inv] " + p.getName() + " slot " + i + ": " + contents[i]);
                    }
                }
                for (ItemStack worn : new ItemStack[] {p.getInventory().getHelmet(), p.getInventory().getChestplate(),
                        p.getInventory().getLeggings(), p.getInventory().getBoots(), p.getInventory().getItemInOffHand()}) {
                    if (worn.getType() != Material.AIR) {
                        server.print("[inv] " + p.getName() + " worn: " + worn);
                    }
                }
                return true;
            }
            case "lightning": {
                StandInWorld world = world(w[1]);
                world.strikeLightning(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                return true;
            }
            case "stack": {
                StandInEntity stacked = entity(w[1]);
                StandInEntity target = entity(w[2]);
                if (!(stacked instanceof LivingEntity) || !(target instanceof LivingEntity)) {
                    throw new IllegalArgumentException("only living entities stack");
                }
                EntityStackEvent event = new EntityStackEvent(() -> (LivingEntity) stacked, () -> (LivingEntity) target);
                call(event);
                if (event.isCancelled()) {
                    server.print("[stack] " + stacked.label() + " not stacked into " + target.label() + " (cancelled)");
                } else {
                    stacked.remove();
                    server.print("[stack] " + stacked.label() + " stacked into " + target.label());
                }
                return true;
            }
            case "papi":
                server.print("[papi] " + PlaceholderAPI.setPlaceholders(player(w[1]), rest(w, 2)));
                return true;
            case "mythic":
                if (server.getMythic() == null) {
                    server.print("[mythic] MythicMobs is not present");
                } else {
                    server.getMythic().define(w[1], EntityType.valueOf(w[2].toUpperCase(Locale.ROOT)));
                    server.print("[mythic] defined " + w[1] + " as " + w[2].toUpperCase(Locale.ROOT));
                }
                return true;
            default:
                return false;
        }
    }

    private void join(String[] w) {
        if (server.getPlayerExact(w[1]) != null) {
            throw new IllegalArgumentException(w[1] + " is already online");
        }
        StandInWorld world = world(w.length > 2 ? w[2] : "world");
        StandInPlayer p = new StandInPlayer(server, w[1], world.getSpawnLocation());
        world.addEntity(p);
        server.addPlayer(p);
        server.print("[join] " + p.getName() + " #" + p.getEntityId() + " at " + p.getLocation());
        PlayerJoinEvent event = new PlayerJoinEvent(p, p.getName() + " joined the game");
        call(event);
        if (event.getJoinMessage() != null) {
            server.print("[broadcast] " + event.getJoinMessage());
        }
    }

    private void tab(String[] w, String line) {
        CommandSender sender = w[1].equalsIgnoreCase("console") ? server.getConsoleSender() : player(w[1]);
        String typed = line.replaceFirst("^\\S+\\s+\\S+\\s?", "");
        if (typed.startsWith("/")) {
            typed = typed.substring(1);
        }
        String[] words = typed.split(" ", -1);
        if (words.length == 1) {
            List<String> labels = new ArrayList<>();
            // Completing the first word lists every registered label that starts with the typed
            // prefix. A server filters these labels by the sender's permissions, but no permission
            // is checked here. For example, "tab Alex wa" lists each label beginning with "wa",
            // whether or not Alex may use it.
            for (String label : server.getCommands().keySet()) {
                if (label.startsWith(words[0].toLowerCase(Locale.ROOT))) {
                    labels.add(label);
                }
            }
            server.print("[tab] " + String.join(", ", labels));
            return;
        }
        PluginCommand command = server.getPluginCommand(words[0]);
        if (command == null) {
            server.print("[tab] unknown command " + words[0]);
            return;
        }
        List<String> answer = command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        server.print("[tab] " + (answer == null ? "(none)" : String.join(", ", answer)));
    }

    private void spawn(String[] w) {
        StandInWorld world = world(w[1]);
        EntityType type = EntityType.valueOf(w[2].toUpperCase(Locale.ROOT));
        int next = 3;
        SpawnReason reason = SpawnReason.NATURAL;
        if (w.length > 3 && !w[3].matches("-?[\\d.]+")) {
            reason = SpawnReason.valueOf(w[3].toUpperCase(Locale.ROOT));
            next = 4;
        }
        Location at = world.getSpawnLocation();
        if (w.length >= next + 3) {
            at = new Location(world, Double.parseDouble(w[next]), Double.parseDouble(w[next + 1]), Double.parseDouble(w[next + 2]));
        }
        world.spawn(at, type, reason);
    }

    private void hit(String[] w) {
        StandInEntity attacker = entity(w[1]);
        StandInEntity victim = entity(w[2]);
        double damage = w.length > 3 ? Double.parseDouble(w[3])
                : attacker instanceof LivingEntity ? ((LivingEntity) attacker).getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue() : 1;
        server.print("[hit] " + attacker.label() + " -> " + victim.label() + " " + damage);
        if (victim instanceof StandInLiving) {
            ((StandInLiving) victim).damage(damage, attacker);
        } else {
            EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, damage);
            call(event);
            if (!event.isCancelled()) {
                victim.remove();
            }
        }
    }

    private void sleep(StandInPlayer p) {
        StandInBlock bed = (StandInBlock) p.getWorld().getBlockAt(p.getLocation());
        // The block at the player's position becomes a red bed, and the interact event and then
        // the bed event fire. The time and weather are never checked, unlike a server, where a bed
        // is entered only at night or in a thunderstorm. So "slept" is printed at any time of day
        // unless a listener cancels an event.
        bed.set(Material.RED_BED, 0);
        PlayerInteractEvent interact = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held(p), bed);
        call(interact);
        if (interact.isCancelled()) {
            server.print("[sleep] " + p.getName() + " did not sleep (interact cancelled)");
            return;
        }
        PlayerBedEnterEvent enter = new PlayerBedEnterEvent(p, bed);
        call(enter);
        server.print("[sleep] " + p.getName() + (enter.isCancelled() ? " did not sleep (bed enter cancelled)" : " slept"));
    }

    private void portal(StandInPlayer p) {
        String name = p.getWorld().getName();
        // A server picks the nether or the end by the kind of portal used. Here the target comes
        // from the world's name alone. A world named "x_nether" or "x_the_end" leads back to "x",
        // and any other world leads to its name plus "_nether", so the end is never reached this
        // way. For example, "world_the_end" gives "world" once the next check runs, and "world"
        // gives "world_nether". If that world does not exist, the event's destination is null and
        // the player stays where they are.
        String target = name.endsWith("_nether") || name.endsWith("_the_end") ? name.substring(0, name.lastIndexOf('_')) : name + "_nether";
        if (name.endsWith("_the_end")) {
            target = name.substring(0, name.length() - "_the_end".length());
        }
        World to = server.getWorld(target);
        PlayerPortalEvent event = new PlayerPortalEvent(p, p.getLocation(), to == null ? null : to.getSpawnLocation());
        call(event);
        if (event.isCancelled() || event.getTo() == null) {
            server.print("[portal] " + p.getName() + " did not go through" + (event.isCancelled() ? " (cancelled)" : ""));
            return;
        }
        World from = p.getWorld();
        p.teleport(event.getTo());
        server.print("[portal] " + p.getName() + " went through to " + p.getWorld().getName());
        if (from != p.getWorld()) {
            call(new PlayerChangedWorldEvent(p, from));
        }
    }

    private void breakBlock(StandInPlayer p, String[] w) {
        StandInBlock b = (StandInBlock) block(p.getWorld(), w, 2);
        Material type = b.getType();
        BlockBreakEvent event = new BlockBreakEvent(b, p);
        call(event);
        if (event.isCancelled()) {
            server.print("[break] " + p.getName() + " could not break " + b + " (cancelled)");
            return;
        }
        b.setType(Material.AIR);
        // No item entity is spawned. The printed drop is always one item of the broken block's own
        // type, whatever a server's loot rules would give for that block and tool. For example,
        // breaking STONE reports one STONE as the drop.
        boolean drops = event.isDropItems() && type != Material.AIR;
        server.print("[break] " + p.getName() + " broke " + type + ", drops: " + (drops ? new ItemStack(type) : "none"));
    }

    private void sign(StandInPlayer p, String[] w, String line) {
        StandInBlock b = (StandInBlock) block(p.getWorld(), w, 2);
        if (!StandInBlock.isSign(b.getType())) {
            b.setType(Material.OAK_SIGN);
        }
        String text = line.trim().split("\\s+", 6).length > 5 ? line.trim().split("\\s+", 6)[5] : "";
        String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
        List<String> filled = new ArrayList<>();
        for (String l : lines) {
            filled.add(l == null ? "" : l);
        }
        SignChangeEvent event = new SignChangeEvent(b, p, filled.toArray(new String[0]));
        call(event);
        if (event.isCancelled()) {
            server.print("[sign] " + p.getName() + " could not write on " + b + " (cancelled)");
            return;
        }
        Sign state = (Sign) b.getState();
        for (int i = 0; i < 4; i++) {
            state.setLine(i, event.getLine(i));
        }
        state.update();
    }
}
