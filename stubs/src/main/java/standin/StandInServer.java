// Stand-in for a Bukkit server (org.bukkit.Server implementation and host), for running the plug-in without a server.
package standin;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import io.lumine.mythic.api.MythicProvider;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server. Start it with {@link #start}, drive it with {@link #console(String)} (the console
 * verbs, see {@link StandInConsole}) and end it with {@link #stop()}, which also resets the Bukkit facade.
 * Every visible thing is printed as one line through {@link #print(String)}.
 */
public final class StandInServer implements Server {

    public static final String[] HOOKS = {"PlaceholderAPI", "WildStacker", "MythicMobs"};

    private final File workDir;
    private final Logger logger;
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInConsoleSender consoleSender = new StandInConsoleSender(this);
    private final StandInConsole console = new StandInConsole(this);
    private final List<String> transcript = new ArrayList<>();
    private final StandInMythic mythic;
    private volatile List<String> capture;
    private long currentTick;
    private int nextEntityId = 1;

    private StandInServer(File workDir, boolean hooks) {
        this.workDir = workDir;
        this.mythic = hooks ? new StandInMythic() : null;
        this.logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.ALL);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                String thrown = record.getThrown() == null ? "" : " (" + record.getThrown() + ")";
                print("[" + record.getLevel().getName() + "] " + formatter.formatMessage(record) + thrown);
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
                flush();
            }
        });
    }

    /** Starts a server with the hook plug-ins (PlaceholderAPI, WildStacker, MythicMobs) present. */
    public static StandInServer start(File workDir, String pluginYml, ClassLoader loader) {
        return start(workDir, pluginYml, loader, true);
    }

    /**
     * Starts a server in workDir (data folder plugins/&lt;name&gt;/), with worlds world, world_nether and
     * world_the_end at time 0, and enables the plug-in described by pluginYml: either the text of a
     * plugin.yml or the name of a resource of the loader (e.g. "plugin.yml"). The main class is loaded
     * with the loader. A server still running in this JVM is stopped first.
     */
    public static StandInServer start(File workDir, String pluginYml, ClassLoader loader, boolean hooks) {
        if (Bukkit.getServer() instanceof StandInServer) {
            ((StandInServer) Bukkit.getServer()).stop();
        }
        StandInServer server = new StandInServer(workDir, hooks);
        Bukkit.setServer(server);
        PlaceholderAPI.unregisterAll();
        MythicProvider.register(server.mythic);
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            server.worlds.put(name, new StandInWorld(server, name));
        }
        if (hooks) {
            for (String hook : HOOKS) {
                // Each hook is an empty JavaPlugin, so isPluginEnabled reports it as present while
                // it does none of the real plug-in's work.
                server.enable(new JavaPlugin() {
                }, new PluginDescriptionFile("name: " + hook + "\nmain: none\nversion: stand-in\n"));
            }
        }
        PluginDescriptionFile description;
        if (pluginYml.contains(":")) {
            description = new PluginDescriptionFile(pluginYml);
        } else {
            InputStream in = loader.getResourceAsStream(pluginYml);
            if (in == null) {
                throw new IllegalArgumentException("No resource " + pluginYml);
            }
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin main;
        try {
            main = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load main class " + description.getMain(), e);
        }
        server.enable(main, description);
        return server;
    }

    private void enable(JavaPlugin p, PluginDescriptionFile description) {
        File dataFolder = new File(new File(workDir, "plugins"), description.getName());
        dataFolder.mkdirs();
        p.init(this, description, dataFolder);
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), p);
            Map<String, Object> m = e.getValue();
            List<String> aliases = new ArrayList<>();
            if (m.get("aliases") instanceof List) {
                ((List<?>) m.get("aliases")).forEach(a -> aliases.add(String.valueOf(a)));
            } else if (m.get("aliases") != null) {
                aliases.add(m.get("aliases").toString());
            }
            command.setUsage(m.get("usage") == null ? "" : m.get("usage").toString());
            command.setPermission(m.get("permission") == null ? null : m.get("permission").toString());
            if (m.get("permission-message") != null) {
                command.setPermissionMessage(m.get("permission-message").toString());
            }
            commands.put(e.getKey().toLowerCase(Locale.ROOT), command);
            String prefix = description.getName().toLowerCase(Locale.ROOT) + ":";
            commands.put(prefix + e.getKey().toLowerCase(Locale.ROOT), command);
            for (String alias : aliases) {
                commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
                commands.put(prefix + alias.toLowerCase(Locale.ROOT), command);
            }
        }
        pluginManager.addPlugin(p);
        print("[plugin] loading " + description.getFullName());
        try {
            // Bukkit calls onLoad for every plug-in before it enables any of them; here each
            // plug-in's onLoad runs just before its own enabling, so the hook plug-ins are already
            // enabled when the main plug-in's onLoad runs.
            p.onLoad();
            p.setEnabled(true);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + description.getFullName(), t);
            t.printStackTrace();
            pluginManager.disablePlugin(p);
        }
    }

    /** Runs one console line (a verb or a command) and returns the lines printed meanwhile. */
    public synchronized List<String> console(String line) {
        List<String> lines = new ArrayList<>();
        capture = lines;
        try {
            console.run(line);
        } finally {
            capture = null;
        }
        return lines;
    }

    /** Disables the plug-ins, drops every task and resets the Bukkit facade and the hook registries. */
    public void stop() {
        if (Bukkit.getServer() != this) {
            return;
        }
        List<Plugin> all = new ArrayList<>(List.of(pluginManager.getPlugins()));
        Collections.reverse(all);
        all.forEach(pluginManager::disablePlugin);
        scheduler.cancelAll();
        print("[server] stopped");
        PlaceholderAPI.unregisterAll();
        MythicProvider.register(null);
        Bukkit.setServer(null);
    }

    /** Lets n ticks pass: each tick runs the due tasks, then advances world time. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            currentTick++;
            scheduler.heartbeat(currentTick);
            for (StandInWorld world : new ArrayList<>(worlds.values())) {
                world.tick();
            }
        }
    }

    /** Prints one visible thing; each line goes to System.out and to the running console(...) call. */
    public void print(String text) {
        synchronized (transcript) {
            for (String line : String.valueOf(text).split("\n", -1)) {
                System.out.println(line);
                transcript.add(line);
                if (capture != null) {
                    capture.add(line);
                }
            }
        }
    }

    /** Every line printed since start. */
    public List<String> getTranscript() {
        synchronized (transcript) {
            return new ArrayList<>(transcript);
        }
    }

    public long getCurrentTick() {
        return currentTick;
    }

    public StandInMythic getMythic() {
        return mythic;
    }

    int nextEntityId() {
        return nextEntityId++;
    }

    boolean isOpName(String name) {
        return ops.contains(name.toLowerCase(Locale.ROOT));
    }

    void setOpName(String name, boolean op) {
        if (op) {
            ops.add(name.toLowerCase(Locale.ROOT));
        } else {
            ops.remove(name.toLowerCase(Locale.ROOT));
        }
    }

    Map<String, PluginCommand> getCommands() {
        return commands;
    }

    void addPlayer(StandInPlayer player) {
        players.put(player.getName().toLowerCase(Locale.ROOT), player);
    }

    void removePlayer(StandInPlayer player) {
        players.remove(player.getName().toLowerCase(Locale.ROOT));
    }

    public StandInWorld getStandInWorld(String name) {
        return worlds.get(name);
    }

    /** The living or other entity with this entity id in any world, or null. */
    public StandInEntity getEntity(int id) {
        for (StandInWorld world : worlds.values()) {
            for (StandInEntity entity : world.getStandInEntities()) {
                if (entity.getEntityId() == id) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "StandIn-1.0 (MC: 1.20.4)";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public World getWorld(String name) {
        // Bukkit looks worlds up by name regardless of case; here the name must match exactly.
        return worlds.get(name);
    }

    @Override
    public World getWorld(UUID uid) {
        for (StandInWorld world : worlds.values()) {
            if (world.getUID().equals(uid)) {
                return world;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    @Override
    public Player getPlayer(String name) {
        // Bukkit's getPlayer also accepts the start of a name and returns the online player that
        // best matches it; this stub matches whole names only, regardless of case.
        return getPlayerExact(name);
    }

    @Override
    public Player getPlayerExact(String name) {
        return name == null ? null : players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = words.length == 0 ? null : commands.get(words[0].toLowerCase(Locale.ROOT));
        // For an unknown command Bukkit also sends the sender an unknown-command message; here
        // nothing is sent to the sender, and a line is only printed.
        if (command == null) {
            String who = sender instanceof ConsoleCommandSender ? "console" : sender.getName();
            print("[" + who + " ran] " + commandLine);
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            command.execute(sender, words[0], args);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin "
                    + command.getPlugin().getName(), t);
            t.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new StandInBossBar(this, title, color, style, flags);
    }
}
