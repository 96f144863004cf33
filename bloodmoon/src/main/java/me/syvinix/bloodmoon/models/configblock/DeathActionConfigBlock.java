/*
 * Holds one death-action setting: whether it is enabled, its chance and its message. All three are
 * fixed at construction and read through getters.
 */
package me.syvinix.bloodmoon.models.configblock;

/**
 * One "death-actions.<key>" block of config.yml.
 */
public class DeathActionConfigBlock {

    private final boolean enabled;
    private final double chance;
    private final String message;

    public DeathActionConfigBlock(boolean enabled, double chance, String message) {
        this.enabled = enabled;
        this.chance = chance;
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getChance() {
        return chance;
    }

    public String getMessage() {
        return message;
    }
}
