/*
 * Manages one Bloodmoon per world and builds the plugin's command registries. Bloodmoons live in a
 * repository keyed by world UUID. getBloodmoon creates one on first use, with a hidden boss bar,
 * and start, stop, registerMob and the difficulty calls all look up that stored entry. The
 * constructor fills every subcommand map, property map and usage list once, and the getters hand
 * out those same live collections. Spawned or replacement mobs are recorded on their world's
 * Bloodmoon so that stopBloodmoon can remove them. Shield tracking is passed straight through to
 * the repository.
 */
package me.syvinix.bloodmoon.services;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.commands.subcommands.ActionSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.ButcherSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.CancelSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.ItemSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.LifeCycleSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.MobSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.NextSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.ReloadSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.SaySubCommand;
import me.syvinix.bloodmoon.commands.subcommands.ScheduleSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.StartSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.StopSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.VersionSubCommand;
import me.syvinix.bloodmoon.commands.subcommands.action.ActionList;
import me.syvinix.bloodmoon.commands.subcommands.action.AddActionEvent;
import me.syvinix.bloodmoon.commands.subcommands.action.AddCommand;
import me.syvinix.bloodmoon.commands.subcommands.action.CreateAction;
import me.syvinix.bloodmoon.commands.subcommands.action.ListActionCommands;
import me.syvinix.bloodmoon.commands.subcommands.action.ListActionEvents;
import me.syvinix.bloodmoon.commands.subcommands.action.RemoveAction;
import me.syvinix.bloodmoon.commands.subcommands.action.RemoveActionCommand;
import me.syvinix.bloodmoon.commands.subcommands.action.RemoveActionEvent;
import me.syvinix.bloodmoon.commands.subcommands.item.GetItem;
import me.syvinix.bloodmoon.commands.subcommands.item.GiveItem;
import me.syvinix.bloodmoon.commands.subcommands.item.ItemList;
import me.syvinix.bloodmoon.commands.subcommands.item.PrintItem;
import me.syvinix.bloodmoon.commands.subcommands.item.RemoveItem;
import me.syvinix.bloodmoon.commands.subcommands.item.SetItem;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.AddLifeCycleAction;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.CreateLifeCycle;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.LifecycleList;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.ListCycleAction;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.RemoveLifeCycle;
import me.syvinix.bloodmoon.commands.subcommands.lifecycle.RemoveLifeCycleAction;
import me.syvinix.bloodmoon.commands.subcommands.mob.AddDrop;
import me.syvinix.bloodmoon.commands.subcommands.mob.CreateMob;
import me.syvinix.bloodmoon.commands.subcommands.mob.MobList;
import me.syvinix.bloodmoon.commands.subcommands.mob.RemoveMob;
import me.syvinix.bloodmoon.commands.subcommands.mob.SetPropertyMob;
import me.syvinix.bloodmoon.commands.subcommands.mob.SpawnBoss;
import me.syvinix.bloodmoon.commands.subcommands.mob.SpawnMob;
import me.syvinix.bloodmoon.commands.subcommands.schedule.ScheduleCreateCommand;
import me.syvinix.bloodmoon.commands.subcommands.schedule.ScheduleInfoCommand;
import me.syvinix.bloodmoon.commands.subcommands.schedule.ScheduleListCommand;
import me.syvinix.bloodmoon.commands.subcommands.schedule.ScheduleRemoveCommand;
import me.syvinix.bloodmoon.commands.subcommands.schedule.ScheduleSetPropertyCommand;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.enums.BloodmoonState;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.interfaces.repositories.IBloodmoonRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IMobRepository;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.properties.mob.AngryProperty;
import me.syvinix.bloodmoon.properties.mob.BabyProperty;
import me.syvinix.bloodmoon.properties.mob.BossProperty;
import me.syvinix.bloodmoon.properties.mob.DamageProperty;
import me.syvinix.bloodmoon.properties.mob.ExplosionRadiusProperty;
import me.syvinix.bloodmoon.properties.mob.GlowingProperty;
import me.syvinix.bloodmoon.properties.mob.HealthProperty;
import me.syvinix.bloodmoon.properties.mob.LifeCycleProperty;
import me.syvinix.bloodmoon.properties.mob.MythicProperty;
import me.syvinix.bloodmoon.properties.mob.NameProperty;
import me.syvinix.bloodmoon.properties.mob.PoweredProperty;
import me.syvinix.bloodmoon.properties.mob.SizeProperty;
import me.syvinix.bloodmoon.properties.mob.SpawnChanceProperty;
import me.syvinix.bloodmoon.properties.mob.SpeedProperty;
import me.syvinix.bloodmoon.properties.mob.SurfaceSpawnProperty;
import me.syvinix.bloodmoon.properties.mob.armor.BootsProperty;
import me.syvinix.bloodmoon.properties.mob.armor.ChestplateProperty;
import me.syvinix.bloodmoon.properties.mob.armor.HandProperty;
import me.syvinix.bloodmoon.properties.mob.armor.HelmetProperty;
import me.syvinix.bloodmoon.properties.mob.armor.LeggingsProperty;
import me.syvinix.bloodmoon.properties.schedule.BroadcastScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.ChanceScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.DaysLeftMessageScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.DaysScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.RandomScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.RepeatingScheduleProperty;
import me.syvinix.bloodmoon.properties.schedule.TonightMessageScheduleProperty;
import me.syvinix.bloodmoon.runnables.BloodmoonBellTimer;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Acts as both the blood moon service and a tab-complete parent. Its only state is the injected
 * collaborators plus the command registries filled in the constructor.
 */
public class BloodmoonService implements IBloodmoonService, ITabCompleteParent {


    /**
     * Stores the Bloodmoon for each world UUID and the active shields. Every per-world lookup in
     * this class goes through it with world.getUID().
     */
    private final IBloodmoonRepository bloodmoonRepository;
    /**
     * Used here only as the owning plugin when scheduling the bell timer in runBell.
     */
    private final BloodmoonCore bloodmoonCore;
    private final IConfigService configService;
    private final IMobService mobService;
    private final IItemService itemService;
    private final IMobRepository mobRepository;
    private final ILifeCycleService lifeCycleService;
    private final IActionService actionService;
    private final IMessageService messageService;
    private final IUpdateService updateService;
    private final IBloodmoonScheduleService scheduleService;


    /**
     * Top-level handlers keyed by the first command argument. They cover the same thirteen names
     * as bloodmoonHelpCommands.
     */
    private final HashMap<String, ISubCommand> subCommands = new HashMap<>();
    /**
     * Handlers for the second argument after "item", for example "get" or "give".
     */
    private final HashMap<String, ISubCommand> itemSubCommands = new HashMap<>();
    /**
     * Handlers for the second argument after "mob". It also holds "spawn-boss", which has no usage
     * line in mobCommands.
     */
    private final HashMap<String, ISubCommand> mobSubCommands = new HashMap<>();
    /**
     * Property handlers chosen by the property name given to "mob set". Its key set is also what
     * get() returns.
     */
    private final HashMap<String, IMobCommandProperty> mobCommmandProperties = new HashMap<>();
    /**
     * Property handlers chosen by the property name given to "schedule set".
     */
    private final HashMap<String, IScheduleCommandProperty> scheduleCommandProperties = new HashMap<>();
    private final HashMap<String, ISubCommand> lifeCycleSubCommands = new HashMap<>();
    private final HashMap<String, ISubCommand> actionSubCommands = new HashMap<>();
    private final HashMap<String, ISubCommand> scheduleSubCommands = new HashMap<>();


    /**
     * Usage strings for the mob subcommands. They are plain text for help output and are not used
     * for dispatch.
     */
    private List<String> mobCommands = new ArrayList<>();
    private List<String> lifeCycleCommands = new ArrayList<>();
    private List<String> itemCommands = new ArrayList<>();
    private List<String> actionCommands = new ArrayList<>();
    /**
     * Top-level command names, kept in registration order because this is a list rather than a
     * map.
     */
    private List<String> bloodmoonHelpCommands = new ArrayList<>();
    private List<String> scheduleCommands = new ArrayList<>();




    /**
     * Wires every collaborator and then fills all registries. Several handlers receive this before
     * the constructor has finished filling the maps, so those maps are only complete once
     * construction returns.
     */
    public BloodmoonService(IBloodmoonRepository bloodmoonRepository,
                            IConfigService configService,
                            BloodmoonCore bloodmoonCore,
                            IMobService mobService,
                            IItemService itemService,
                            IMobRepository mobRepository, ILifeCycleService lifeCycleService, IActionService actionService, IMessageService messageService, IUpdateService updateService, IBloodmoonScheduleService scheduleService) {
        this.bloodmoonRepository = bloodmoonRepository;
        this.configService = configService;
        this.bloodmoonCore = bloodmoonCore;
        this.mobService = mobService;
        this.itemService = itemService;
        this.mobRepository = mobRepository;
        this.lifeCycleService = lifeCycleService;
        this.actionService = actionService;
        this.messageService = messageService;
        this.updateService = updateService;
        this.scheduleService = scheduleService;

        //Add all command names
        bloodmoonHelpCommands.add("start");
        bloodmoonHelpCommands.add("stop");
        bloodmoonHelpCommands.add("cancel");
        bloodmoonHelpCommands.add("schedule");
        bloodmoonHelpCommands.add("item");
        bloodmoonHelpCommands.add("mob");
        bloodmoonHelpCommands.add("lifecycle");
        bloodmoonHelpCommands.add("action");
        bloodmoonHelpCommands.add("say");
        bloodmoonHelpCommands.add("reload");
        bloodmoonHelpCommands.add("butcher");
        bloodmoonHelpCommands.add("version");
        bloodmoonHelpCommands.add("next");


        //Add subcommand instances of commands shown above
        subCommands.put("start", new StartSubCommand(this, messageService, configService));
        subCommands.put("stop", new StopSubCommand(this, messageService));
        subCommands.put("cancel", new CancelSubCommand(this, messageService, scheduleService));
        subCommands.put("schedule", new ScheduleSubCommand(this, messageService, scheduleService, configService));
        subCommands.put("reload", new ReloadSubCommand(configService, mobService, itemService, actionService, lifeCycleService, messageService, scheduleService));
        subCommands.put("item", new ItemSubCommand(this, messageService));
        subCommands.put("mob", new MobSubCommand(this, messageService));
        subCommands.put("lifecycle", new LifeCycleSubCommand(this, messageService));
        subCommands.put("action", new ActionSubCommand(this, messageService));
        subCommands.put("say", new SaySubCommand(messageService));
        subCommands.put("butcher", new ButcherSubCommand(messageService, this));
        subCommands.put("version", new VersionSubCommand(updateService, messageService));
        subCommands.put("next", new NextSubCommand(this, messageService, scheduleService, configService));

        // Item handlers mostly take the item service and message service; get and give also read
        // configuration.
        itemSubCommands.put("get", new GetItem(itemService, messageService, configService));
        itemSubCommands.put("set", new SetItem(itemService, messageService));
        itemSubCommands.put("print", new PrintItem(itemService, messageService));
        itemSubCommands.put("remove", new RemoveItem(itemService, messageService));
        itemSubCommands.put("give", new GiveItem(itemService, messageService, configService));
        itemSubCommands.put("list", new ItemList(itemService, messageService));

        // Mob handlers. spawn, spawn-boss and set receive this service, so they can reach the
        // bloodmoon state and the property map.
        mobSubCommands.put("create", new CreateMob(mobService, messageService));
        mobSubCommands.put("spawn", new SpawnMob(mobService, messageService, this));
        mobSubCommands.put("spawn-boss", new SpawnBoss(mobService, messageService, this));
        mobSubCommands.put("set", new SetPropertyMob(mobService, this, messageService));
        mobSubCommands.put("remove", new RemoveMob(mobService, messageService));
        mobSubCommands.put("add-drop", new AddDrop(mobService, itemService, messageService));
        mobSubCommands.put("list", new MobList(mobService, messageService));

        // Action handlers all share the action service and message service.
        actionSubCommands.put("create", new CreateAction(actionService, messageService));
        actionSubCommands.put("remove", new RemoveAction(actionService, messageService));
        actionSubCommands.put("add-event", new AddActionEvent(actionService, messageService));
        actionSubCommands.put("add-command", new AddCommand(actionService, messageService));
        actionSubCommands.put("events", new ListActionEvents(actionService, messageService));
        actionSubCommands.put("remove-event", new RemoveActionEvent(actionService, messageService));
        actionSubCommands.put("remove-command", new RemoveActionCommand(actionService, messageService));
        actionSubCommands.put("commands", new ListActionCommands(actionService, messageService));
        actionSubCommands.put("list", new ActionList(actionService, messageService));

        // Help text for the action handlers above, one line per registered key, with placeholders
        // shown in angle or square brackets.
        actionCommands.add("action create <action>");
        actionCommands.add("action remove <action>");
        actionCommands.add("action add-event <action> <chance> <event> [arguments]");
        actionCommands.add("action remove-event <action> <index>");
        actionCommands.add("action add-command <action> <chance> <command>");
        actionCommands.add("action remove-command <action> <index>");
        actionCommands.add("action events <action>");
        actionCommands.add("action commands <action>");
        actionCommands.add("action list");



        //Add properties for when using bm mob set <value>
        mobCommmandProperties.put("health", new HealthProperty());
        mobCommmandProperties.put("speed", new SpeedProperty());
        mobCommmandProperties.put("damage", new DamageProperty());
        mobCommmandProperties.put("name", new NameProperty());
        mobCommmandProperties.put("spawnchance", new SpawnChanceProperty());
        mobCommmandProperties.put("explosionradius", new ExplosionRadiusProperty());
        mobCommmandProperties.put("size", new SizeProperty());
        mobCommmandProperties.put("baby", new BabyProperty());
        mobCommmandProperties.put("glowing", new GlowingProperty());
        mobCommmandProperties.put("powered", new PoweredProperty());
        mobCommmandProperties.put("angry", new AngryProperty());
        mobCommmandProperties.put("lifecycle", new LifeCycleProperty(lifeCycleService));
        mobCommmandProperties.put("helmet", new HelmetProperty(itemService));
        mobCommmandProperties.put("chestplate", new ChestplateProperty(itemService));
        mobCommmandProperties.put("leggings", new LeggingsProperty(itemService));
        mobCommmandProperties.put("boots", new BootsProperty(itemService));
        mobCommmandProperties.put("hand", new HandProperty(itemService));
        mobCommmandProperties.put("boss", new BossProperty());
        mobCommmandProperties.put("surface-spawn", new SurfaceSpawnProperty());
        mobCommmandProperties.put("mythicmob", new MythicProperty());



        // Lifecycle handlers. add-action also needs the action service in addition to the
        // lifecycle service.
        lifeCycleSubCommands.put("create", new CreateLifeCycle(this.lifeCycleService, messageService));
        lifeCycleSubCommands.put("remove", new RemoveLifeCycle(lifeCycleService, messageService));
        lifeCycleSubCommands.put("add-action", new AddLifeCycleAction(lifeCycleService, actionService, messageService));
        lifeCycleSubCommands.put("remove-action", new RemoveLifeCycleAction(lifeCycleService, messageService));
        lifeCycleSubCommands.put("actions", new ListCycleAction(lifeCycleService, messageService));
        lifeCycleSubCommands.put("list", new LifecycleList(lifeCycleService, messageService));


        // Mob usage lines. They are kept separate from mobSubCommands, so the two can differ.
        mobCommands.add("mob create <mob> <entity type>");
        mobCommands.add("mob remove <mob>");
        mobCommands.add("mob spawn <mob>");
        mobCommands.add("mob set <mob> <property> <value>");
        mobCommands.add("mob add-drop <mob> <item> <amount> <chance>");
        mobCommands.add("mob list");

        lifeCycleCommands.add("lifecycle create <cycle>");
        lifeCycleCommands.add("lifecycle remove <cycle>");
        lifeCycleCommands.add("lifecycle remove-action <cycle> <action>");
        lifeCycleCommands.add("lifecycle add-action <cycle> <action> <start> <end> <chance> <usages>");
        lifeCycleCommands.add("lifecycle actions <cycle>");
        lifeCycleCommands.add("lifecycle list");

        itemCommands.add("item set <itemname>");
        itemCommands.add("item get <item>");
        itemCommands.add("item print");
        itemCommands.add("item remove <item>");
        itemCommands.add("item give <item> <playername>");
        itemCommands.add("item list");

        // Schedule usage lines. [world] marks an optional world argument, unlike the required
        // <world> in "set".
        scheduleCommands.add("schedule create [world]");
        scheduleCommands.add("schedule remove [world]");
        scheduleCommands.add("schedule info [world]");
        scheduleCommands.add("schedule set <property> <world> <property value>");
        scheduleCommands.add("schedule list");


        // Schedule handlers. "set" receives this service so it can reach
        // scheduleCommandProperties.
        scheduleSubCommands.put("create", new ScheduleCreateCommand(scheduleService, messageService, configService));
        scheduleSubCommands.put("remove", new ScheduleRemoveCommand(scheduleService, messageService,configService ));
        scheduleSubCommands.put("list", new ScheduleListCommand(scheduleService, messageService));
        scheduleSubCommands.put("set", new ScheduleSetPropertyCommand(scheduleService, this, messageService));
        scheduleSubCommands.put("info", new ScheduleInfoCommand(scheduleService, messageService, configService));

        // Property handlers chosen by name during "schedule set".
        scheduleCommandProperties.put("random", new RandomScheduleProperty());
        scheduleCommandProperties.put("broadcast", new BroadcastScheduleProperty());
        scheduleCommandProperties.put("repeating", new RepeatingScheduleProperty());
        scheduleCommandProperties.put("chance", new ChanceScheduleProperty());
        scheduleCommandProperties.put("days", new DaysScheduleProperty());
        scheduleCommandProperties.put("days-left-msg", new DaysLeftMessageScheduleProperty());
        scheduleCommandProperties.put("tonight-msg", new TonightMessageScheduleProperty());

    }





    /*
    * Either start or stop bloodmoon, no in between!
    * */
    @Override
    public void startBloodmoon(World world) {


        // With longer nights enabled, the daylight cycle is frozen while the blood moon runs.
        // stopBloodmoon re-enables it under the same config check.
        if(configService.longerNightsEnabled())
            world.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);

        // getBloodmoon creates and stores a Bloodmoon if the world has none, so starting works for
        // a world that was never loaded into memory.
        getBloodmoon(world).start();

    }


    @Override
    public boolean bloodmoonIsRunning(World world) {

        // Checks existence first so that merely asking about a world never creates a Bloodmoon,
        // unlike getBloodmoon.
        if(!this.bloodmoonRepository.exists(world.getUID()))
            return false;

        Bloodmoon bloodmoon = this.bloodmoonRepository.get(world.getUID());

        return bloodmoon.getState() == BloodmoonState.RUNNING;
    }



    @Override
    public Bloodmoon getBloodmoon(World world) {

        // The null check below treats a missing world as needing a new Bloodmoon.
        Bloodmoon bloodmoon = this.bloodmoonRepository.get(world.getUID());

        if(bloodmoon == null) {

            // A new bar uses the configured title, a red colour and the solid style. Extra flags
            // depend on the config.
            BossBar bar = Bukkit.createBossBar(
                    configService.getBossbarTitle(),
                    BarColor.RED,
                    BarStyle.SOLID);

            //ensures the bar is invis on creation
            bar.setVisible(false);


            if (configService.bossBarFogEnabled()) //Add some special effects to the bossbar
                bar.addFlag(BarFlag.CREATE_FOG);

            if (configService.isBossbarDarkEnabled()) //Add some special effects to the bossbar
                bar.addFlag(BarFlag.DARKEN_SKY);

            // The new Bloodmoon is stored right away, so later calls for the same world reuse the
            // same bar rather than creating another.
            bloodmoon = new Bloodmoon(world, bar);
            this.addBloodmoon(bloodmoon);
        }
        return bloodmoon;
    }



    @Override
    public List<World> getRunningWorlds() {

        // Only bloodmoons in the RUNNING state contribute their world; others are skipped.
        return bloodmoonRepository.getAll().stream().filter(
                bloodmoon -> bloodmoon.getState() == BloodmoonState.RUNNING).
                map(Bloodmoon::getWorld).collect(Collectors.toList());
    }

    @Override
    public List<Bloodmoon> getAllBloodmoons() {
        return bloodmoonRepository.getAll();
    }

    @Override
    public boolean isNight(World world) {
        // Uses a half-open window, start inclusive and end exclusive. For example, with start
        // 13000 and end 23000, time 13000 counts as night and 23000 does not. A configured start
        // greater than the end never matches.
        return world.getTime() >= configService.getStartNightTime() && world.getTime() < configService.getEndNightTime();
    }

    @Override
    public void spawnMob(World world) {

    }


    @Override
    public void spawnMobNearPlayer(Player player) {

    }

    //Registers a spawned mob with the bloodmoon of its world
    @Override
    public void registerMob(LivingEntity entity, World world) {

        // The lookup here does not create a Bloodmoon, so the world's entry must already exist,
        // for example from loadMemory or getBloodmoon.
        Bloodmoon bloodmoon = this.bloodmoonRepository.get(world.getUID());

        // Entries are keyed by entity UUID, so registering the same entity twice just overwrites
        // it. These entries are what removeMobs clears when the blood moon stops.
        bloodmoon.getRegisteredMobs().put(entity.getUniqueId(), entity);
        // Writes the Bloodmoon back so the repository holds the updated mob map.
        this.bloodmoonRepository.addOrUpdate(bloodmoon);
    }

    //Upon spawning a new mob, it could be replaced by a different non-boss mob. All variable mobs have a chance to spawn
    @Override
    public void replaceMob(LivingEntity entity, boolean registerOriginal) {

        Location location = entity.getLocation();
        // Bosses are excluded, so only non-boss configured mobs can replace an entity.
        List<DefaultMob> possibleMobs = this.mobService.getAllMobs().stream().filter(e -> !e.isBoss()).collect(Collectors.toList());

        // With no candidates, the entity is left as it is and is not registered, even when
        // registerOriginal is true.
        if(possibleMobs.size() <= 0) {
            return;
        }

        // First a candidate is picked uniformly at random; its own spawn percentage then decides
        // whether it actually replaces the entity.
        DefaultMob randomMob = possibleMobs.get(new Random().nextInt(possibleMobs.size()));

        // A candidate without an entity type aborts the whole call. The original is then kept and
        // is not registered.
        if(randomMob.getType() == null) {
            return;
        }

        // The draw is in [0, 100). A percentage of 25 replaces the entity on roughly a quarter of
        // attempts, and any percentage of 100 or more always replaces it.
        double number = new Random().nextDouble() * 100;
        if (number <= randomMob.getPercentage()) {
            // Surface spawners are moved to the highest block Y at the same X and Z. Other mobs
            // spawn exactly where the original stood.
            Location loc = randomMob.isSpawnOnSurface() ?
                    new Location(location.getWorld(),
                            location.getX(), location.getWorld().
                            getHighestBlockYAt(location),
                            location.getZ())
                    : location;
            // The replacement is registered under the original's world, and the original entity is
            // removed afterwards.
            registerMob(mobService.spawnMob(loc, randomMob), entity.getWorld());
            entity.remove();
        } else if (registerOriginal) {
            registerMob(entity, entity.getWorld());
        }
    }

    @Override
    public void replaceMob(LivingEntity entity) {
        // This shorthand never registers the original entity when no replacement happens.
        replaceMob(entity, false);
    }

    @Override
    public void increaseMonsterSpawnRatio(World world) {
    }

    @Override
    public void resetMonsterSpawnRatio(World world) {
        // In Bukkit, a negative monster spawn limit returns the world to the server default.
        world.setMonsterSpawnLimit(-1);
    }

    @Override
    public void setDifficulty(World world, Difficulty difficulty) {
        // Delegates to the stored Bloodmoon, so the world must already have one in the repository.
        this.bloodmoonRepository.get(world.getUID()).setDifficulty(difficulty);
    }

    @Override
    public void resetDifficulty(World world) {
        this.bloodmoonRepository.get(world.getUID()).resetDifficulty();
    }

    @Override
    public void runBell(World world, int count) {
        // Schedules the bell with a 20-tick delay and a 40-tick period. At 20 ticks per second,
        // the first ring comes after one second and the rest every two seconds.
        new BloodmoonBellTimer(this.configService, world, count).runTaskTimer(this.bloodmoonCore, 20L, 40L);
    }

    @Override
    public void addBloodmoon(Bloodmoon bloodmoon) {
        // addOrUpdate serves both new and existing bloodmoons; storing one again simply replaces
        // the stored entry.
        this.bloodmoonRepository.addOrUpdate(bloodmoon);
    }


    @Override
    public List<String> getBloodmoonHelpCommands() {
        return this.bloodmoonHelpCommands;
    }


    /**
     * Returns the live map, not a copy, so callers see every change and can also change the
     * registry.
     */
    @Override
    public HashMap<String, ISubCommand> getSubCommands() {
        return this.subCommands;
    }

    @Override
    public HashMap<String, ISubCommand> getItemSubCommands() {
        return this.itemSubCommands;
    }

    @Override
    public HashMap<String, ISubCommand> getMobSubCommands() {
        return this.mobSubCommands;
    }
    @Override
    public HashMap<String, ISubCommand> getScheduleSubCommands() {
        return this.scheduleSubCommands;
    }

    @Override
    public HashMap<String, ISubCommand> getLifeCycleSubCommands() {
        return lifeCycleSubCommands;
    }

    @Override
    public HashMap<String, ISubCommand> getActionSubCommands() {
        return actionSubCommands;
    }

    @Override
    public HashMap<String, IMobCommandProperty> getMobCommandProperties() {
        return this.mobCommmandProperties;
    }

    @Override
    public HashMap<String, IScheduleCommandProperty> getScheduleCommandProperties() {
        return this.scheduleCommandProperties;
    }

    @Override
    public List<String> getMobCommands() {
        return mobCommands;
    }

    @Override
    public List<String> getLifeCycleCommands() {
        return lifeCycleCommands;
    }

    @Override
    public List<String> getItemCommands() {
        return itemCommands;
    }



    @Override
    public void stopBloodmoon(World world) {

        //no need to stop what isn't started
        if(!this.bloodmoonIsRunning(world)) {
            // A world that is not RUNNING, or has no Bloodmoon at all, is left untouched,
            // including its daylight game rule.
            return;
        }

        //Re-enable the daylight cycle if the longer nights setting is turned on
        if(configService.longerNightsEnabled())
            world.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, true);

        // The running check above guarantees an entry exists for this world.
        Bloodmoon bloodmoon = this.bloodmoonRepository.get(world.getUID());

        //clear life cycles and reset all path delays
        this.mobService.resetLifeCycles();
        this.mobService.resetPathDelays();
        bloodmoonRepository.resetActiveShields();

        //Parse all data needed

        Sound despawnSound = null;
        // When a sound or particle is disabled, its value stays null and only the matching flag
        // tells removeMobs to skip it.
        Particle despawnParticle = null;

        boolean playDespawnSound = configService.isPlayDespawnSound();
        if(playDespawnSound)
            despawnSound = configService.getDespawnSound();

        boolean playDespawnParticle = configService.isPlayDespawnParticle();
        if(playDespawnParticle)
            despawnParticle = configService.getDespawnParticle();


        // Registered mobs are removed before the state changes, so the despawn effects happen
        // while the blood moon still counts as running.
        bloodmoon.removeMobs(playDespawnSound, despawnSound,
                playDespawnParticle, despawnParticle);
        bloodmoon.stop();
    }

    @Override
    public Set<String> get() {
        // Returns the property map's key set, which is a view that follows later changes to the
        // map.
        return this.getMobCommandProperties().keySet();
    }

    @Override
    public List<String> getActionCommands() {
        return this.actionCommands;
    }

    @Override
    public void addActiveShield(UUID uuid) {
        // Shield bookkeeping is kept in the repository; the calls below only forward to it.
        bloodmoonRepository.addActiveShield(uuid);
    }

    @Override
    public HashMap<UUID, Date> getActiveShields() {
        return bloodmoonRepository.getActiveShields();
    }

    @Override
    public Tuple<UUID, Date> getActiveShield(UUID uuid) {
        return bloodmoonRepository.getActiveShield(uuid);
    }

    @Override
    public void checkActiveShield(UUID uuid, int duration) {
        bloodmoonRepository.checkActiveShield(uuid, duration);
    }

    @Override
    public void loadMemory() {
        // getBloodmoon already stores a newly created entry. The following addBloodmoon call just
        // stores the same object again, which is harmless because the repository adds or updates.
        for(World world : Bukkit.getWorlds()){
            //For all loaded worlds, load a bloodmoon so we can start immediately
            addBloodmoon(getBloodmoon(world));
        }
    }

    @Override
    public List<String> getScheduleCommands() {
        return scheduleCommands;
    }

    @Override
    public double getProgressNumber(World world) {
        //Formula for progress: (x-13000) * -(1/10500) + 1
        double calc = 1 / 10500.0;
        // The value falls linearly from 1 at time 13000 to 0 at time 23500. For example, time
        // 18250 gives -(1/10500)*5250 + 1 = 0.5. It is not clamped, so earlier times give more
        // than 1 and later times go below 0.
        return -(calc) * (world.getTime() - 13000) + 1;
    }

    @Override
    public void registerPlayersForBossBar(World world) {

        // getBloodmoon creates the Bloodmoon if it is missing. Clearing the bar first drops
        // players who are no longer in this world before the current ones are added again.
        BossBar bossBar = getBloodmoon(world).getBossbar();
        bossBar.removeAll();

        for (Player player : world.getPlayers()) {
            bossBar.addPlayer(player);
        }
    }


}
