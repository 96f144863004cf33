package me.syvinix.bloodmoon.models;

import java.util.Random;

import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * The next bloodmoon of one world. It counts down one day per progress() and is due once no days
 * are left. A repeating schedule starts the count again from its days, or from a random number up
 * to them. Messages left unset fall back to the schedule-night and scheduled messages.
 */
public class BloodmoonSchedule {

    private final String worldName;
    private int daysLeft;
    private int days;
    private double chance;
    private boolean repeating;
    private boolean broadcasting = true;
    private boolean random;
    private String tonightMessage;
    private String daysLeftMessage;

    public BloodmoonSchedule(World world, int daysLeft, double chance) {
        this(world.getName(), daysLeft, chance);
    }

    public BloodmoonSchedule(String worldName, int daysLeft, double chance) {
        this.worldName = worldName;
        this.daysLeft = daysLeft;
        this.days = daysLeft;
        this.chance = chance;
    }

    public void progress() {
        this.daysLeft--;
    }

    public boolean isToday() {
        return this.daysLeft <= 0;
    }

    public void repeat() {
        this.daysLeft = this.random ? new Random().nextInt(Math.max(this.days, 1)) + 1 : this.days;
    }

    public World getWorld() {
        return Bukkit.getWorld(this.worldName);
    }

    public String getWorldName() {
        return worldName;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getChance() {
        return chance;
    }

    public void setChance(double chance) {
        this.chance = chance;
    }

    public boolean isRepeating() {
        return repeating;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public boolean isBroadcasting() {
        return broadcasting;
    }

    public void setBroadcasting(boolean broadcasting) {
        this.broadcasting = broadcasting;
    }

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public String getTonightMessage() {
        return tonightMessage != null ? tonightMessage
                : Bootstrapper.getBootstrapper().getMessageService().getMessage(Message.scheduleNight, false);
    }

    public void setTonightMessage(String tonightMessage) {
        this.tonightMessage = tonightMessage;
    }

    public String getDaysLeftMessage() {
        return daysLeftMessage != null ? daysLeftMessage
                : Bootstrapper.getBootstrapper().getMessageService().getMessage(Message.scheduled, false);
    }

    public void setDaysLeftMessage(String daysLeftMessage) {
        this.daysLeftMessage = daysLeftMessage;
    }

    /**
     * The messages as set, null when they fall back to the defaults; for saving.
     */
    public String getOwnTonightMessage() {
        return tonightMessage;
    }

    public String getOwnDaysLeftMessage() {
        return daysLeftMessage;
    }
}
