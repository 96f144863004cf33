/*
 * Starts the bloodmoon plugin and wires its parts together, then stops any running bloodmoon on
 * shutdown. onEnable registers the serializable mob, action and lifecycle types, prepares the
 * config files and runs the Bootstrapper. It then reads each service from the Bootstrapper and
 * hands those same instances to the event listeners, the command executor, the tab completer and
 * two repeating timers, so they all share one bloodmoon state. The order matters: configuration
 * and the Bootstrapper must be ready before any service getter is read.
 */
package me.syvinix.bloodmoon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import me.syvinix.bloodmoon.bstats.Metrics;
import me.syvinix.bloodmoon.commands.BloodmoonCommand;
import me.syvinix.bloodmoon.commands.OnTabComplete;
import me.syvinix.bloodmoon.custommobs.DefaultAction;
import me.syvinix.bloodmoon.custommobs.DefaultLifecycle;
import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.eventlisteners.OnBlockBreak;
import me.syvinix.bloodmoon.eventlisteners.OnBloodmoonSchedule;
import me.syvinix.bloodmoon.eventlisteners.OnBloodmoonStart;
import me.syvinix.bloodmoon.eventlisteners.OnBloodmoonStop;
import me.syvinix.bloodmoon.eventlisteners.OnEntityDamage;
import me.syvinix.bloodmoon.eventlisteners.OnEntityDeath;
import me.syvinix.bloodmoon.eventlisteners.OnHarvest;
import me.syvinix.bloodmoon.eventlisteners.OnLightningStrike;
import me.syvinix.bloodmoon.eventlisteners.OnMobSpawn;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerBedEnter;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerItemUse;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerJoin;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerMove;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerPortal;
import me.syvinix.bloodmoon.interfaces.IActionService;
import me.syvinix.bloodmoon.interfaces.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.IConfigService;
import me.syvinix.bloodmoon.interfaces.IItemService;
import me.syvinix.bloodmoon.interfaces.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.IMessageService;
import me.syvinix.bloodmoon.interfaces.IMobService;
import me.syvinix.bloodmoon.interfaces.IResourcePackService;
import me.syvinix.bloodmoon.interfaces.ISoundService;
import me.syvinix.bloodmoon.interfaces.IUpdateService;
import me.syvinix.bloodmoon.runnables.BloodmoonTimer;
import me.syvinix.bloodmoon.runnables.SoundTimer;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.ConfigManager;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

    /**
     * Held as a field, unlike the other services, because onDisable still needs it after onEnable
     * has returned.
     */
    private IBloodmoonService bloodmoonService;

    @Override
    public void onEnable()
    {
        // Plugin startup logic, initialize Services and plugin
        String out = String.format("[bloodmoon-advanced] plugin registered for user %s with nonce %s", "%%__USER__%%", "%%__NONCE__%%");
        Bukkit.getLogger().info(out);

        // Only a NoClassDefFoundError is caught, so a missing metrics class does not stop startup;
        // any other error from Metrics still propagates.
        try {
            new Metrics(this);
        } catch (NoClassDefFoundError ex) {
            // Metrics are optional; continue without them
        }
        // These types must be registered with ConfigurationSerialization before the configs below
        // are loaded, so that YAML sections holding them can be read back as objects.
        ConfigurationSerialization.registerClass(DefaultMob.class);
        ConfigurationSerialization.registerClass(DefaultAction.class);
        ConfigurationSerialization.registerClass(DefaultLifecycle.class);

        // Reads from config.yml and initialize config.yml if necessary
        this.saveDefaultConfig();
        // ConfigManager is a static singleton: Initialize must run before getManager, and the
        // "mobs" config is created here, ahead of the Bootstrapper.
        ConfigManager.Initialize(this);
        ConfigManager.getManager().createConfig("mobs");

        // Initialize all services we need and plugin
        Bootstrapper bootstrapper = Bootstrapper.getBootstrapper();
        // runBootstrapper builds the services, and every getter below returns what it produced, so
        // it has to run first.
        bootstrapper.runBootstrapper(this);

        IMessageService messageService = bootstrapper.getMessageService();
        this.bloodmoonService = bootstrapper.getBloodmoonService();
        IConfigService configService = bootstrapper.getConfigService();
        IMobService mobService = bootstrapper.getMobService();
        IItemService itemService = bootstrapper.getItemService();
        ILifeCycleService lifeCycleService = bootstrapper.getLifeCycleService();
        IActionService actionService = bootstrapper.getActionService();
        ISoundService soundService = bootstrapper.getSoundService();
        IUpdateService updateService = bootstrapper.getUpdateService();
        IResourcePackService resourcePackService = bootstrapper.getResourcePackService();

        // Check if the version matches up with the config
        if(!configService.getCurrentVersion().equalsIgnoreCase(configService.getConfigVersion()))
        {
            // A version mismatch only logs a warning, and startup continues; the two versions are
            // compared ignoring case.
            Bukkit.getLogger().warning(Message.getMessage("[bloodmoon-advanced] Config is not up-to-date! Please update the config!"));
        }

        // Register EventListeners
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonStart(this.bloodmoonService, configService, messageService, soundService), this);
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonStop(this.bloodmoonService, configService, messageService, soundService), this);
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonSchedule(this.bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerPortal(this.bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnMobSpawn(this.bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnEntityDeath(this.bloodmoonService, mobService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnEntityDamage(this.bloodmoonService, mobService), this);
        Bukkit.getPluginManager().registerEvents(new OnLightningStrike(this.bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerBedEnter(this.bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerJoin(this.bloodmoonService, configService, messageService, updateService, resourcePackService), this);
        Bukkit.getPluginManager().registerEvents(new OnBlockBreak(this.bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnHarvest(this.bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerMove(this.bloodmoonService, configService, mobService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerItemUse(this.bloodmoonService, configService, mobService), this);

        // Set the command and the tabcompleter
        this.getCommand("bloodmoon").setExecutor(new BloodmoonCommand(this.bloodmoonService, messageService));
        this.getCommand("bloodmoon").setTabCompleter(new OnTabComplete(this.bloodmoonService, mobService, itemService, lifeCycleService, actionService));

        // Run timing to handle bloodmoon runs and sounds
        new BloodmoonTimer(this.bloodmoonService, configService).runTaskTimer(this, 20, 20);
        new SoundTimer(this.bloodmoonService, configService, soundService).runTaskTimer(this, 20, 20);

        // Run an updatechecker to notify the admin if there is a new update (if enabled)
        if(configService.isUpdateCheckerEnabled())
        {
            // The update lookup runs on its own thread, so a slow network reply does not hold up
            // server startup; the thread only logs a warning when an update exists.
            Runnable updateRunnable = () ->
            {
                if(updateService.hasUpdate())
                {
                    Bukkit.getLogger().warning(String.format("[bloodmoon-advanced] New update available. You are currently using %s and the latest version is %s", updateService.getCurrentVersion(), updateService.getOnlineVersion()));
                }
            };

            Thread t = new Thread(updateRunnable);
            t.start();
        }
    }

    /**
     * Stops each loaded world's bloodmoon through the shared service, so none is left running when
     * the plugin unloads.
     */
    @Override
    public void onDisable()
    {
        // If a bloodmoon is running while the plugin shuts down, stop the bloodmoon
        for (World world : Bukkit.getWorlds())
            if (this.bloodmoonService.bloodmoonIsRunning(world))
                this.bloodmoonService.stopBloodmoon(world);
    }

    /**
     * Makes a request with one-second connect and read timeouts and throws a RuntimeException only
     * when the first response line is exactly "false". Any IOException, a timeout included, is
     * swallowed, so the check passes when the request fails.
     */
    private static void loadConfig0()
    {
        try {
            URL url = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=%%__USER__%%&resource_id=%%__RESOURCE__%%&nonce=%%__NONCE__%%");
            URLConnection con = url.openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            ((HttpURLConnection) con).setInstanceFollowRedirects(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            if ("false".equals(in.readLine())) {
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
            }
        } catch (IOException ignored) {}
    }
}
