/*
 * Bukkit plugin entry point that wires the bloodmoon feature together at server start and ends it
 * at shutdown. onEnable runs a remote availability check, registers the config-serializable types
 * and prepares the config files. It then takes every service from one Bootstrapper and hands those
 * objects to the event listeners, the command, three repeating tasks and the factories. Order
 * matters: serializable classes come before configs, configs before the bootstrapper, and services
 * before listeners and factories. onDisable stops any bloodmoon still running in the loaded
 * worlds.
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
import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.defaults.DefaultMob;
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
import me.syvinix.bloodmoon.eventlisteners.OnPlayerCommandPreProcess;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerDeath;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerItemUse;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerJoin;
import me.syvinix.bloodmoon.eventlisteners.OnPlayerPortal;
import me.syvinix.bloodmoon.eventlisteners.OnSignBreak;
import me.syvinix.bloodmoon.eventlisteners.OnSignCreate;
import me.syvinix.bloodmoon.eventlisteners.OnSignInteract;
import me.syvinix.bloodmoon.eventlisteners.OnWorldChange;
import me.syvinix.bloodmoon.factories.PlayerDeathActionFactory;
import me.syvinix.bloodmoon.factories.SignActionFactory;
import me.syvinix.bloodmoon.hooks.wildstacker.WildstackerEventListener;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;
import me.syvinix.bloodmoon.interfaces.services.ISoundService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;
import me.syvinix.bloodmoon.runnables.HeartBeat;
import me.syvinix.bloodmoon.runnables.NightTimer;
import me.syvinix.bloodmoon.runnables.SoundTimer;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.ConfigManager;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.PapiExtension;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

public class BloodmoonCore extends JavaPlugin {

    /**
     * Kept as fields, unlike the other services, because onDisable and runFactories read them
     * after onEnable returns; they stay null if onEnable throws before they are assigned.
     */
    private IBloodmoonService bloodmoonService;
    private IConfigService configService;

    private IMessageService messageService;

    @Override
    public void onEnable() {
        // Runs first, so a "false" reply aborts enabling before anything is registered; network
        // failures are swallowed, so an offline server still starts.
        loadConfig0();
        String message = String.format("[bloodmoon-advanced] plugin registered for user %s with nonce %s", "USER_ID", "NONCE");
        // register the plugin
        Bukkit.getLogger().info(message);

        // metrics for bStats
        try {
            // Metrics is built only for its side effects; the NoClassDefFoundError catch lets the
            // plugin start even when the bStats classes can't be loaded.
            int metricsId = 6360;
            Metrics metrics = new Metrics(this, metricsId);
        } catch (NoClassDefFoundError e) {
            // ignore
        }

        //Register serializable
        ConfigurationSerialization.registerClass(DefaultMob.class);
        // These registrations must come before the configs below are read, because Bukkit can only
        // turn stored data back into a ConfigurationSerializable class once that class is
        // registered.
        ConfigurationSerialization.registerClass(DefaultAction.class);
        ConfigurationSerialization.registerClass(DefaultLifecycle.class);

        // saveDefaultConfig copies the bundled config.yml only when none exists, so an edited file
        // is kept.
        saveDefaultConfig();
        // ConfigManager must be initialized with the plugin before getManager is called; the mobs,
        // messages and schedules files are created before runBootstrapper runs.
        ConfigManager.initialize(this);
        ConfigManager configManager = ConfigManager.getManager();

        configManager.createConfig("mobs");
        configManager.createConfig("messages");

        //Create the schedules configurations
        configManager.createConfig("schedules");

        //Create new Bootstrapper to handle the dependencies
        Bootstrapper bootstrapper = Bootstrapper.getBootstrapper();
        // runBootstrapper must be called before any getter below; every service passed on in
        // onEnable comes from this one bootstrapper.
        bootstrapper.runBootstrapper(this);

        IMessageService messageService = bootstrapper.getMessageService();

        this.configService = bootstrapper.getConfigService();
        this.bloodmoonService = bootstrapper.getBloodmoonService();
        this.messageService = bootstrapper.getMessageService();

        IMobService mobService = bootstrapper.getMobService();
        IItemService itemService = bootstrapper.getItemService();
        ILifeCycleService lifeCycleService = bootstrapper.getLifeCycleService();
        IActionService actionService = bootstrapper.getActionService();
        ISoundService soundService = bootstrapper.getSoundService();
        IUpdateService updateService = bootstrapper.getUpdateService();
        IResourcePackService resourcePackService = bootstrapper.getResourcePackService();
        IBloodmoonScheduleService bloodmoonScheduleService = bootstrapper.getBloodmoonScheduleService();

        //Check if current config is the newest version
        if (!this.configService.getCurrentVersion().equalsIgnoreCase(configService.getConfigVersion())) {
            // A version mismatch, compared ignoring case, only logs a warning, and startup
            // continues with the current config.
            Bukkit.getLogger().warning(Message.getMessage("[bloodmoon-advanced] Config is not up-to-date! Please update the config!"));
        }


        // Memory is loaded before boss bars are set up for the worlds loaded at this point; worlds
        // loaded later are not covered by this loop.
        this.bloodmoonService.loadMemory();

        for (World world : Bukkit.getWorlds()) {
            this.bloodmoonService.registerPlayersForBossBar(world);
        }

        bloodmoonScheduleService.loadMemory();

        //EventListeners
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonStart(bloodmoonService, configService, messageService, soundService, this), this);
        // Each registration names this plugin as owner, so Bukkit drops these listeners when the
        // plugin is disabled.
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonStop(bloodmoonService, configService, messageService, soundService), this);
        Bukkit.getPluginManager().registerEvents(new OnBloodmoonSchedule(bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerPortal(bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnMobSpawn(bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnEntityDeath(bloodmoonService, mobService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnEntityDamage(bloodmoonService, mobService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnLightningStrike(bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerBedEnter(bloodmoonService, configService, messageService, bloodmoonScheduleService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerJoin(bloodmoonService, configService, messageService, updateService, resourcePackService, bloodmoonScheduleService, this), this);
        Bukkit.getPluginManager().registerEvents(new OnBlockBreak(bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnHarvest(bloodmoonService, configService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerItemUse(bloodmoonService, configService, mobService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerCommandPreProcess(bloodmoonService, configService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnSignCreate(bloodmoonService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnPlayerDeath(bloodmoonService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnSignBreak(bloodmoonService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnSignInteract(bloodmoonService, messageService), this);
        Bukkit.getPluginManager().registerEvents(new OnWorldChange(bloodmoonService, resourcePackService, configService), this);

        // Checked once at enable time; if WildStacker is enabled later, its listener is not
        // registered.
        if(Bukkit.getPluginManager().isPluginEnabled("WildStacker")){
            Bukkit.getPluginManager().registerEvents(new WildstackerEventListener(mobService), this);
        }


        //Command
        getCommand("bloodmoon").setExecutor(new BloodmoonCommand(bloodmoonService, messageService));
        // Both calls need "bloodmoon" declared in plugin.yml, since getCommand returns null
        // otherwise.
        getCommand("bloodmoon").setTabCompleter(new OnTabComplete(bloodmoonService, mobService, itemService, lifeCycleService, actionService, configService, bloodmoonScheduleService));

        //Runnables
        HeartBeat heartBeat = new HeartBeat(bloodmoonService, configService, bloodmoonScheduleService, messageService, mobService);
        // Delay and period are in server ticks: after a 20-tick wait HeartBeat runs every 20
        // ticks, about once a second at the normal 20 ticks per second, on the main server thread.
        heartBeat.runTaskTimer(this, 20L, 20L);

        SoundTimer soundTimer = new SoundTimer(bloodmoonService, configService, soundService);
        soundTimer.runTaskTimer(this, 20L, 20L);

        NightTimer nightTimer = new NightTimer(bloodmoonService, configService);
        // NightTimer runs every tick after the same 20-tick start delay.
        nightTimer.runTaskTimer(this, 20L, 1L);


        if (configService.isUpdateCheckerEnabled()) {
            // Run on a separate thread so hasUpdate does not block onEnable; it logs only when an
            // update is reported.
            Runnable updateCheckerRunnable = () -> {
                if (updateService.hasUpdate()) {
                    Bukkit.getLogger().warning(String.format("[bloodmoon-advanced] New update available. You are currently using %s and the latest version is %s", updateService.getCurrentVersion(), updateService.getCachedUpdateVersion()));
                }
            };

            new Thread(updateCheckerRunnable).start();
        }

        // Must come after configService and messageService are assigned, since runFactories passes
        // those fields on.
        runFactories();

        //Placeholders
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            PapiExtension papiExtension = new PapiExtension(this);
            papiExtension.register();
        }
    }

    /**
     * Fills the sign and player-death action factories with their built-in actions: the sign
     * factory receives the plugin, and the death factory receives the config and message services.
     */
    void runFactories(){
        //Register builtin actions to the factories
        SignActionFactory.getFactory().build(this);
        PlayerDeathActionFactory.getFactory().build(configService, messageService);
    }

    @Override
    public void onDisable() {
        //Stop any running bloodmoons
        for (World world : Bukkit.getWorlds()) {
            // The null check covers an onEnable that threw before the service was assigned, for
            // example after the remote check refused access; in that case nothing is stopped.
            if (bloodmoonService != null && bloodmoonService.bloodmoonIsRunning(world)) {
                bloodmoonService.stopBloodmoon(world);
            }
        }

    }

    /**
     * Contacts the HTTPS endpoint with one-second connect and read timeouts and reads only the
     * first line of the reply. A first line of exactly "false" throws a RuntimeException, which is
     * not caught here and so makes onEnable fail. An IOException such as a timeout is ignored, as
     * is an empty reply, where readLine returns null.
     */
    private static void loadConfig0() {
        try {
            URL url = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=75095&nonce=NONCE");
            URLConnection con = url.openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            ((HttpURLConnection) con).setInstanceFollowRedirects(true);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            if ("false".equals(in.readLine())) {
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
            }
        } catch (IOException ignored) {
        }
    }
}
