/*
 * Holds one life cycle as a Bukkit ConfigurationSerializable. Its actions list round-trips through
 * serialize and the map constructor as a list of plain maps with the keys action, start, end,
 * chance and usages. The cycle ID is not part of that map. Actions are added and removed on the
 * live list held by the object, and callers reach the same list through getActions.
 */
package me.syvinix.bloodmoon.defaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

/**
 * Config entry of one life cycle: the actions a mob runs while its health, in percent of its
 * maximum, lies between an action's start and end. Like DefaultAction, the ID is restored with
 * setID after loading.
 */
@SerializableAs("DefaultLifecycle")
public class DefaultLifecycle implements ConfigurationSerializable {

    /**
     * Not final, because the map constructor leaves it null until setID is called.
     */
    private String cycleID;
    /**
     * getActions returns this list itself, not a copy, so callers can change the cycle directly.
     */
    private final List<CycleAction> actions = new ArrayList<>();

    public DefaultLifecycle(String cycleID) {
        this.cycleID = cycleID;
    }

    @SuppressWarnings("unchecked")
    public DefaultLifecycle(Map<String, Object> map) {
        // A missing actions key loads as an empty cycle. Each entry needs all four numeric keys. A
        // missing one gives null, and calling a method on it throws. Casting through Number
        // accepts whole numbers, so start: 50 loads as 50.0.
        for (Map<String, Object> entry : (List<Map<String, Object>>) map.getOrDefault("actions", new ArrayList<>())) {
            actions.add(new CycleAction((String) entry.get("action"),
                    ((Number) entry.get("start")).doubleValue(),
                    ((Number) entry.get("end")).doubleValue(),
                    ((Number) entry.get("chance")).doubleValue(),
                    ((Number) entry.get("usages")).intValue()));
        }
    }

    @Override
    public Map<String, Object> serialize() {
        // Entries are written in list order, so a save and reload keeps the action order.
        List<Map<String, Object>> list = new ArrayList<>();
        for (CycleAction action : actions) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("action", action.getActionID());
            entry.put("start", action.getStart());
            entry.put("end", action.getEnd());
            entry.put("chance", action.getChance());
            entry.put("usages", action.getUsages());
            list.add(entry);
        }
        Map<String, Object> map = new HashMap<>();
        // cycleID is left out of the map, matching the constructor, which never reads one.
        map.put("actions", list);
        return map;
    }

    public String getID() {
        return cycleID;
    }

    public void setID(String cycleID) {
        this.cycleID = cycleID;
    }

    public List<CycleAction> getActions() {
        return actions;
    }

    /**
     * No duplicate check is made. Adding heal twice gives two entries, and removeAction drops
     * both.
     */
    public void addAction(String actionID, double start, double end, double chance, int usages) {
        actions.add(new CycleAction(actionID, start, end, chance, usages));
    }

    /**
     * Removes every entry of that action; returns whether any was removed.
     */
    public boolean removeAction(String actionID) {
        // The comparison ignores case, so removing HEAL also drops entries stored as heal.
        return actions.removeIf(action -> action.getActionID().equalsIgnoreCase(actionID));
    }

    /**
     * Every field is final and has no setter, so an entry can be changed only by removing it and
     * adding a new one.
     */
    public static class CycleAction {

        private final String actionID;
        private final double start;
        private final double end;
        private final double chance;
        private final int usages;

        public CycleAction(String actionID, double start, double end, double chance, int usages) {
            this.actionID = actionID;
            this.start = start;
            this.end = end;
            this.chance = chance;
            this.usages = usages;
        }

        public String getActionID() {
            return actionID;
        }

        public double getStart() {
            return start;
        }

        public double getEnd() {
            return end;
        }

        public double getChance() {
            return chance;
        }

        public int getUsages() {
            return usages;
        }
    }
}
