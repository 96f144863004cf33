// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffect), for running the plug-in without a server.
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        if (type == null) {
            throw new IllegalArgumentException("effect type cannot be null");
        }
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    /** In ticks. */
    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public boolean equals(Object o) {
        // Bukkit also compares the ambient and particle flags, which this stub does not have.
        return o instanceof PotionEffect && ((PotionEffect) o).type == type
                && ((PotionEffect) o).duration == duration && ((PotionEffect) o).amplifier == amplifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, duration, amplifier);
    }

    @Override
    public String toString() {
        return type.getName() + (amplifier > 0 ? " x" + (amplifier + 1) : "") + " " + duration + "t";
    }
}
