// Stand-in for the Bukkit API (org.bukkit.Material), for running the plug-in without a server.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, BEDROCK, OBSIDIAN, NETHERRACK, END_STONE,
    OAK_LOG, OAK_PLANKS, GLASS, WATER, LAVA, TORCH, CHEST, CRAFTING_TABLE, FURNACE, TNT, FARMLAND, WHITE_WOOL,
    WHITE_BED(1), ORANGE_BED(1), MAGENTA_BED(1), LIGHT_BLUE_BED(1), YELLOW_BED(1), LIME_BED(1), PINK_BED(1), GRAY_BED(1),
    LIGHT_GRAY_BED(1), CYAN_BED(1), PURPLE_BED(1), BLUE_BED(1), BROWN_BED(1), GREEN_BED(1), RED_BED(1), BLACK_BED(1),
    OAK_SIGN(16), OAK_WALL_SIGN(16), SPAWNER,
    WHEAT, CARROTS, POTATOES, BEETROOTS, WHEAT_SEEDS, CARROT, POTATO, BEETROOT, BEETROOT_SEEDS,
    COMPASS, CLOCK, BOW(1), WOODEN_SWORD(1), STONE_SWORD(1), IRON_SWORD(1), DIAMOND_SWORD(1),
    LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1),
    IRON_HELMET(1), IRON_CHESTPLATE(1), IRON_LEGGINGS(1), IRON_BOOTS(1),
    DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1), DIAMOND_LEGGINGS(1), DIAMOND_BOOTS(1),
    ROTTEN_FLESH, BONE, GUNPOWDER, STRING, SPIDER_EYE, ENDER_PEARL(16), SLIME_BALL, MAGMA_CREAM, BLAZE_ROD,
    PHANTOM_MEMBRANE, GLASS_BOTTLE, REDSTONE, LEATHER, FEATHER, BEEF, PORKCHOP, MUTTON, CHICKEN,
    ARROW, BREAD, EMERALD, DIAMOND, GOLD_INGOT, IRON_INGOT, GOLD_NUGGET;

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Name lookup as in Bukkit: case-insensitive, spaces as underscores, optional "minecraft:" prefix; null when unknown. */
    public static Material matchMaterial(String name) {
        // A null name gives null here, while Bukkit's matchMaterial throws
        // IllegalArgumentException.
        if (name == null) {
            return null;
        }
        // Bukkit also strips non-word characters and turns each whitespace run into one
        // underscore; this stub only trims and swaps single spaces.
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        if (key.startsWith("MINECRAFT:")) {
            key = key.substring("MINECRAFT:".length());
        }
        return getMaterial(key);
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
