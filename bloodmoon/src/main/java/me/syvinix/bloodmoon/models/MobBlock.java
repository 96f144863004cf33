package me.syvinix.bloodmoon.models;

import org.bukkit.Material;

/**
 * A block that, when broken, spawns amount mobs by its chance. The mob is a custom mob id or an
 * entity type name.
 */
public class MobBlock {

    private final Material material;
    private final String mob;
    private final double chance;
    private final int amount;

    public MobBlock(Material material, String mob, double chance, int amount) {
        this.material = material;
        this.mob = mob;
        this.chance = chance;
        this.amount = amount;
    }

    public Material getMaterial() {
        return material;
    }

    public String getMob() {
        return mob;
    }

    public double getChance() {
        return chance;
    }

    public int getAmount() {
        return amount;
    }
}
