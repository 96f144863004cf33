/*
 * Supplies tab completions for the bloodmoon command. It picks a candidate set from the argument
 * count and the words already typed, then keeps the candidates that start with the partial last
 * word. The constructor fills the lookup tables once: secondOrder maps each command group to its
 * subcommand names, and the other maps tie a subcommand or property word to an ITabCompleteParent.
 * That parent's get() is called on every completion, so sources such as online players or
 * MythicMobs names stay current. onTabComplete dispatches on length and group to the process
 * methods, which lowercase the partial word, filter by prefix and usually by a permission node,
 * sort, and return a new list.
 */
package me.syvinix.bloodmoon.commands;

import io.lumine.mythic.api.MythicProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.generator.WorldInfo;

public class OnTabComplete implements TabCompleter {

    /**
     * Also supplies the top-level subcommand names for the first argument.
     */
    private final IBloodmoonService bloodmoonService;

    // add key tab inputs below, from args[1]
    private HashMap<String, Set<String>> secondOrder = new HashMap<>();

    // Below are the rest of the dictionaries, they all should have their repsective ITabCompleteParent classes below.
    private HashMap<String, ITabCompleteParent> items = new HashMap<>();
    /**
     * Read when five arguments are present, keyed by the item subcommand in args[1].
     */
    private HashMap<String, ITabCompleteParent> itemsFifth = new HashMap<>();
    /**
     * Keyed by the mob subcommand in args[1] and read when the third argument is being typed.
     */
    private HashMap<String, ITabCompleteParent> thirdMobs = new HashMap<>();
    /**
     * Keyed by args[1] and read when four arguments are present.
     */
    private HashMap<String, ITabCompleteParent> fourthMobs = new HashMap<>();
    /**
     * Keyed by args[2], the word completed from thirdMobs for set, and read for the fifth
     * argument.
     */
    private HashMap<String, ITabCompleteParent> mobsSet = new HashMap<>();
    private HashMap<String, ITabCompleteParent> lifecycles = new HashMap<>();
    /**
     * Read when four arguments are present, keyed by args[1].
     */
    private HashMap<String, ITabCompleteParent> thirdlifecycles = new HashMap<>();
    private HashMap<String, ITabCompleteParent> actions = new HashMap<>();
    /**
     * Read when five arguments are present, not four, keyed by args[1].
     */
    private HashMap<String, ITabCompleteParent> fourthActions = new HashMap<>();
    private HashMap<String, ITabCompleteParent> schedules = new HashMap<>();
    private HashMap<String, ITabCompleteParent> thirdSchedules = new HashMap<>();
    /**
     * Keyed by args[2], the schedule property word, and read for the fifth argument.
     */
    private HashMap<String, ITabCompleteParent> schedulesSet = new HashMap<>();

    /**
     * Several services are cast to ITabCompleteParent here, so each passed implementation must
     * implement that interface or construction throws ClassCastException.
     */
    public OnTabComplete(IBloodmoonService bloodmoonService, IMobService mobService, IItemService itemService, ILifeCycleService lifeCycleService, IActionService actionService, IConfigService configService, IBloodmoonScheduleService scheduleService)
    {
        this.bloodmoonService = bloodmoonService;

        //region Second Order
        secondOrder.put("item", this.bloodmoonService.getItemSubCommands().keySet());
        secondOrder.put("mob", this.bloodmoonService.getMobSubCommands().keySet());
        secondOrder.put("lifecycle", this.bloodmoonService.getLifeCycleSubCommands().keySet());
        secondOrder.put("action", this.bloodmoonService.getActionSubCommands().keySet());
        secondOrder.put("schedule", this.bloodmoonService.getScheduleSubCommands().keySet());
        //endregion
        //region general
        //region items
        items.put("get", new ModifiedItems((ITabCompleteParent) itemService));
        // remove offers plain item names, while get and give also offer the extra name that
        // ModifiedItems adds.
        items.put("remove", (ITabCompleteParent) itemService);
        items.put("give", new ModifiedItems((ITabCompleteParent) itemService));
        // For give, the fifth argument (args[4]) completes to the names of online players.
        itemsFifth.put("give", new PlayerList());
        //endregion
        //region mobs
        thirdMobs.put("spawn", (ITabCompleteParent) mobService);
        thirdMobs.put("spawn-boss", new BossMobs(mobService));
        thirdMobs.put("remove", (ITabCompleteParent) mobService);
        // For set, third-argument candidates come from the bloodmoon service, fourth-argument
        // candidates come from the mob service, and mobsSet covers the fifth argument using the
        // word chosen third.
        thirdMobs.put("set", (ITabCompleteParent) this.bloodmoonService);
        thirdMobs.put("add-drop", (ITabCompleteParent) mobService);
        // create has no third-argument entry, so only its fourth argument completes, to entity
        // type names the mob service accepts.
        fourthMobs.put("create", new EntitiesList(mobService));
        fourthMobs.put("set", (ITabCompleteParent) mobService);
        fourthMobs.put("add-drop", new ModifiedItems((ITabCompleteParent) itemService));
        mobsSet.put("lifecycle", (ITabCompleteParent) lifeCycleService);
        // Each BooleanList entry completes to the strings true and false.
        mobsSet.put("boss", new BooleanList());
        mobsSet.put("angry", new BooleanList());
        mobsSet.put("baby", new BooleanList());
        mobsSet.put("glowing", new BooleanList());
        mobsSet.put("powered", new BooleanList());
        mobsSet.put("helmet", (ITabCompleteParent) itemService);
        mobsSet.put("chestplate", (ITabCompleteParent) itemService);
        mobsSet.put("leggings", (ITabCompleteParent) itemService);
        mobsSet.put("boots", (ITabCompleteParent) itemService);
        mobsSet.put("hand", (ITabCompleteParent) itemService);
        mobsSet.put("mythicmob", new MythicList());
        mobsSet.put("surface-spawn", new BooleanList());
        //endregion
        //region lifecycles
        lifecycles.put("remove", (ITabCompleteParent) lifeCycleService);
        lifecycles.put("remove-action", (ITabCompleteParent) lifeCycleService);
        lifecycles.put("add-action", (ITabCompleteParent) lifeCycleService);
        lifecycles.put("actions", (ITabCompleteParent) lifeCycleService);
        // add-action completes lifecycle names at the third argument and action names at the
        // fourth.
        thirdlifecycles.put("add-action", (ITabCompleteParent) actionService);
        //endregion
        //region actions
        actions.put("remove", (ITabCompleteParent) actionService);
        actions.put("add-event", (ITabCompleteParent) actionService);
        actions.put("add-command", (ITabCompleteParent) actionService);
        actions.put("events", (ITabCompleteParent) actionService);
        actions.put("remove-event", (ITabCompleteParent) actionService);
        actions.put("remove-command", (ITabCompleteParent) actionService);
        actions.put("commands", (ITabCompleteParent) actionService);
        // add-event has no four-argument entry, and its fifth argument completes from
        // Statics.ActionList.
        fourthActions.put("add-event", new Statics.ActionList());
        //endregion
        //region schedules
        schedules.put("create", new EnabledWorlds(configService));
        schedules.put("remove", new SavedWorlds(scheduleService));
        schedules.put("info", new SavedWorlds(scheduleService));
        // set completes a schedule property at the third argument and a saved schedule id at the
        // fourth, and schedulesSet then uses the property in args[2] for the fifth.
        schedules.put("set", new ScheduleProperties(bloodmoonService));
        thirdSchedules.put("set", new SavedWorlds(scheduleService));
        schedulesSet.put("broadcast", new BooleanList());
        schedulesSet.put("random", new BooleanList());
        schedulesSet.put("repeating", new BooleanList());
        //endregion
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        // With no arguments, every subcommand the sender holds bloodmoon.<name> for is offered,
        // sorted.
        if (args.length == 0)
        {
            return bloodmoonService.getSubCommands().keySet().stream()
                    .filter(name -> sender.hasPermission("bloodmoon." + name))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 1)
        {
            return processArgs1(sender, args);
        }
        if (args.length == 2)
        {
            return processArgs2(sender, args);
        }

        // From the third argument on, args[0] picks the group handler, compared ignoring case; any
        // other group gets an empty list.
        if (args[0].equalsIgnoreCase("item"))
        {
            return processArgsItem(sender, args);
        }

        if (args[0].equalsIgnoreCase("mob"))
        {
            return processArgsMob(sender, args);
        }

        if (args[0].equalsIgnoreCase("lifecycle"))
        {
            return processArgsLifeCycle(sender, args);
        }

        if (args[0].equalsIgnoreCase("action"))
        {
            return processArgsActions(sender, args);
        }

        if (args[0].equalsIgnoreCase("schedule"))
        {
            return processArgsSchedules(sender, args);
        }

        return new ArrayList<>();
    }

    /**
     * Completes the group name. For example, typed "Sc" keeps "schedule" if the sender has
     * bloodmoon.schedule, because both sides are lowercased before the prefix test.
     */
    private List<String> processArgs1(CommandSender sender, String[] args)
    {
        String prefix = args[0].toLowerCase();

        return bloodmoonService.getSubCommands().keySet().stream()
                .filter(name -> sender.hasPermission("bloodmoon." + name))
                .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * args[0] is lowercased for both the lookup and the permission node. So "MOB sp" checks
     * bloodmoon.mob.<name> and keeps names starting with "sp". An unknown group falls back to an
     * empty set and gives no suggestions.
     */
    private List<String> processArgs2(CommandSender sender, String[] args)
    {
        String prefix = args[1].toLowerCase();
        return secondOrder.getOrDefault(args[0].toLowerCase(), new HashSet<>()).stream()
                    .filter(name -> sender.hasPermission("bloodmoon." + args[0].toLowerCase() + "." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
    }

    /**
     * Unlike processArgs2, the maps here are looked up with args[1] exactly as typed, so "GET"
     * finds no entry and the EmptyList fallback yields nothing. Each candidate is kept only if the
     * sender has bloodmoon.item.<candidate>.
     */
    private List<String> processArgsItem(CommandSender sender, String[] args)
    {
        if (args.length == 3)
        {
            String prefix = args[2].toLowerCase();
            return items.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.item." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        // Four arguments give no suggestions, and the fifth word completes only for keys present
        // in itemsFifth.
        if (args.length == 5)
        {
            String prefix = args[4].toLowerCase();
            return itemsFifth.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.item." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    private List<String> processArgsMob(CommandSender sender, String[] args)
    {
        // args[2] always exists here because onTabComplete calls this only with three or more
        // arguments, though only the three-argument branch uses this prefix.
        String prefix = args[2].toLowerCase();
        if (args.length == 3)
        {
            return thirdMobs.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.mob." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 4)
        {
            String fourthPrefix = args[3].toLowerCase();
            return fourthMobs.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.mob." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(fourthPrefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 5)
        {
            String fifthPrefix = args[4].toLowerCase();
            // This branch has no permission filter. For example, "mob set baby x t" looks up baby
            // in mobsSet and offers true.
            return mobsSet.getOrDefault(args[2], new EmptyList()).get().stream()
                    .filter(candidate -> candidate.toLowerCase().startsWith(fifthPrefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    private List<String> processArgsLifeCycle(CommandSender sender, String[] args)
    {
        if (args.length == 3)
        {
            String prefix = args[2].toLowerCase();
            // Completes the third word from lifecycles, checking bloodmoon.lifecycle.<candidate>
            // for each one.
            return lifecycles.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.lifecycle." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 4)
        {
            String prefix = args[3].toLowerCase();
            // Four arguments read thirdlifecycles, and five or more give no suggestions.
            return thirdlifecycles.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.lifecycle." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }

        return new ArrayList<>();
    }
    private List<String> processArgsActions(CommandSender sender, String[] args)
    {
        if (args.length == 3)
        {
            String prefix = args[2].toLowerCase();
            // Completes the third word from actions, checking bloodmoon.action.<candidate> for
            // each one.
            return actions.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.action." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }

        // With no four-argument branch, the fourth word of an action command gets no suggestions.
        if (args.length == 5)
        {
            String prefix = args[4].toLowerCase();
            return fourthActions.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.action." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    private List<String> processArgsSchedules(CommandSender sender, String[] args)
    {
        if (args.length == 3)
        {
            String prefix = args[2].toLowerCase();
            // Completes the third word from schedules, checking bloodmoon.schedule.<candidate> for
            // each one.
            return schedules.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.schedule." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 4)
        {
            String prefix = args[3].toLowerCase();
            return thirdSchedules.getOrDefault(args[1], new EmptyList()).get().stream()
                    .filter(name -> sender.hasPermission("bloodmoon.schedule." + name))
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        if (args.length == 5)
        {
            String prefix = args[4].toLowerCase();
            // Like the mob property case, the fifth word is keyed by args[2] and skips the
            // permission filter.
            return schedulesSet.getOrDefault(args[2], new EmptyList()).get().stream()
                    .filter(candidate -> candidate.toLowerCase().startsWith(prefix))
                    .sorted()
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }


    // Below are definitions of our ITabCompleteParent used throughout the class.

    static class EntitiesList implements ITabCompleteParent
    {
        private final IMobService mobService;
        EntitiesList(IMobService mobService)
        {
            this.mobService = mobService;
        }
        @Override
        public Set<String> get()
        {
            // Each EntityType constant's toString form is passed to the mob service, and only the
            // names it accepts are offered.
            return Arrays.stream(EntityType.values())
                    .map(EntityType::toString)
                    .filter(mobService::isValidEntityType)
                    .collect(Collectors.toSet());
        }
    }

    static class PlayerList implements ITabCompleteParent
    {
        @Override
        public Set<String> get()
        {
            // Read on every call, so the names reflect players online when completion runs.
            return Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).collect(Collectors.toSet());
        }
    }

    static class EmptyList implements ITabCompleteParent
    {
        @Override
        public Set<String> get()
        {
            // Serves as the fallback for missing map keys and returns a new empty set each time.
            return new HashSet<>();
        }
    }

    static class BooleanList implements ITabCompleteParent
    {
        @Override
        public Set<String> get()
        {
            return Stream.of(true, false)
                    .map(Object::toString)
                    .collect(Collectors.toSet());
        }
    }

    static class BossMobs implements ITabCompleteParent
    {
        private final IMobService mobService;
        BossMobs(IMobService mobService)
        {
            this.mobService = mobService;
        }
        @Override
        public Set<String> get()
        {
            // Offers, by mob ID, only the mobs whose isBoss returns true.
            return mobService.getAllMobs().stream()
                    .filter(DefaultMob::isBoss)
                    .map(DefaultMob::getMobID)
                    .collect(Collectors.toSet());
        }
    }

    static class ModifiedItems implements ITabCompleteParent
    {
        private final ITabCompleteParent items;
        ModifiedItems(ITabCompleteParent items)
        {
            this.items = items;
        }
        @Override
        public Set<String> get()
        {
            // Adds Statics.PATH_FINDER_NAME to whatever set the wrapped source returns, so that
            // set must accept add, or an UnsupportedOperationException is thrown.
            Set<String> set = items.get();
            set.add(Statics.PATH_FINDER_NAME);
            return set;
        }
    }

    static class MythicList implements ITabCompleteParent
    {
        @Override
        public Set<String> get() {
            // The MythicMobs API is reached only when that plugin is enabled, so completion still
            // returns an empty set without it.
            if (Bukkit.getPluginManager().isPluginEnabled("MythicMobs"))
            {
                return new HashSet<>(MythicProvider.get().getMobManager().getMobNames());
            }
            else return new HashSet<>();
        }
    }

    static class EnabledWorlds implements ITabCompleteParent {
        private final IConfigService configService;
        EnabledWorlds(IConfigService configService) {
            this.configService = configService;
        }
        @Override
        public Set<String> get() {
            // Offers, by name, only the worlds Bukkit has loaded that the config marks as enabled.
            return Bukkit.getWorlds().stream()
                    .filter(configService::worldIsEnabled)
                    .map(WorldInfo::getName)
                    .collect(Collectors.toSet());
        }
    }

    static class SavedWorlds implements ITabCompleteParent {
        private final IBloodmoonScheduleService scheduleService;

        SavedWorlds(IBloodmoonScheduleService scheduleService) {
            this.scheduleService = scheduleService;
        }
        @Override
        public Set<String> get() {
            // Returns the service's set as given, and the process methods only stream over it.
            return scheduleService.getAllScheduleIds();
        }
    }

    static class ScheduleProperties implements ITabCompleteParent {
        private final IBloodmoonService bloodmoonService;

        ScheduleProperties(IBloodmoonService bloodmoonService) {
            this.bloodmoonService = bloodmoonService;
        }
        @Override
        public Set<String> get() {
            // The property names are the keys of the service's schedule property map.
            return bloodmoonService.getScheduleCommandProperties().keySet();
        }
    }
}
