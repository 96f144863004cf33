/*
 * update() turns current health into a percentage of the maximum and passes it to run(), while
 * executeDeath() passes 0 percent. run() picks each cycle action whose window holds the percent,
 * that is under its usage limit and that wins a chance roll. It then counts a use and calls
 * runAction(). runAction() resolves the action id through the action service, then rolls each
 * converted action and command on its own, so one use can run some, all or none of them. Usage
 * counts live in this instance, so each mob's cycle counts separately.
 */
package me.syvinix.bloodmoon.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.syvinix.bloodmoon.actions.bloodmoon.ActionArgumentsFactory;
import me.syvinix.bloodmoon.defaults.DefaultAction;
import me.syvinix.bloodmoon.defaults.DefaultLifecycle;
import me.syvinix.bloodmoon.defaults.DefaultLifecycle.CycleAction;
import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * The life cycle of one spawned mob: runs the cycle's actions whose health window (in percent of
 * the maximum health) the mob is in, each by its chance and at most its usages.
 */
public class LifeCycle {

    private final Random random = new Random();
    private final List<CycleAction> cycleActions;
    private final Map<CycleAction, Integer> usages = new HashMap<>();

    public LifeCycle(DefaultLifecycle lifecycle) {
        this.cycleActions = new ArrayList<>(lifecycle.getActions());
    }

    public void update(ActionArgumentsFactory factory, double health, double maxHealth, LivingEntity shooter, World world) {
        // A zero or negative maximum would give an infinite or NaN percentage, so no action runs
        // then.
        if (maxHealth <= 0) return;
        String playerName = shooter instanceof Player ? shooter.getName() : null;
        // For example, 15 of 20 health gives 75 percent.
        run(factory, health / maxHealth * 100, playerName, world);
    }

    /**
     * Runs the actions whose window contains 0 percent; the killer may be null.
     */
    public void executeDeath(ActionArgumentsFactory factory, Player killer, World world) {
        run(factory, 0, killer != null ? killer.getName() : null, world);
    }

    private void run(ActionArgumentsFactory factory, double percent, String playerName, World world) {
        for (CycleAction cycleAction : cycleActions) {
            // Start and end may come in either order; a window of 80 to 50 is read as 50 to 80,
            // with both ends included.
            double min = Math.min(cycleAction.getStart(), cycleAction.getEnd());
            double max = Math.max(cycleAction.getStart(), cycleAction.getEnd());
            if (percent < min || percent > max) continue;

            int used = usages.getOrDefault(cycleAction, 0);
            // A usage limit of 0 or less means no limit; with a limit of 2, the third match is
            // skipped.
            if (cycleAction.getUsages() > 0 && used >= cycleAction.getUsages()) continue;
            if (!roll(cycleAction.getChance())) continue;

            // The use is counted only after the chance roll wins, so failed rolls spend no usages.
            usages.put(cycleAction, used + 1);
            runAction(cycleAction.getActionID(), factory, playerName, world);
        }
    }

    private void runAction(String actionId, ActionArgumentsFactory factory, String playerName, World world) {
        DefaultAction defaultAction = Bootstrapper.getBootstrapper().getActionService().getAction(actionId);
        if (defaultAction == null) return;

        for (Tuple<IBloodmoonAction, Double> tuple : defaultAction.getConvertedActions()) {
            // Each entry has its own chance, rolled apart from the cycle action's chance.
            if (!roll(tuple.getSecond())) continue;
            IBloodmoonAction action = tuple.getFirst();
            // A failing action is logged and the remaining actions and commands still run.
            try {
                action.executeAction(factory.getArguments(action.getName(), action.getArgs()));
            } catch (Exception e) {
                Bukkit.getLogger().warning(String.format("[Bloodmoon] action %s of %s failed: %s", action.getName(), actionId, e));
            }
        }

        for (Tuple<String, Double> tuple : defaultAction.getConvertedCommands()) {
            if (!roll(tuple.getSecond())) continue;
            String command = tuple.getFirst();
            // A command for a player is skipped when no player caused it.
            if (command.contains("%player%") && playerName == null) continue;
            if (playerName != null) command = command.replace("%player%", playerName);
            command = command.replace("%world%", world.getName());
            // Commands run as the console, with one leading slash dropped.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.startsWith("/") ? command.substring(1) : command);
        }
    }

    private boolean roll(double chance) {
        // nextDouble is below 1, so any chance of 100 or more always passes; a chance of 25 passes
        // when the draw times 100 is at most 25.
        return random.nextDouble() * 100 <= chance;
    }
}
