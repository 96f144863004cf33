package me.syvinix.bloodmoon.statics;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Writes an ItemStack as a YAML text and reads it back.
 */
public class ItemStackSerializer {

    private static final String KEY = "item";

    public static String serialize(ItemStack itemStack) {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set(KEY, itemStack);
        return yaml.saveToString();
    }

    /**
     * Throws when the text is not YAML or holds no item.
     */
    public static ItemStack deserialize(String text) throws InvalidConfigurationException {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.loadFromString(text);
        Object value = yaml.get(KEY);
        if (!(value instanceof ItemStack))
            throw new InvalidConfigurationException("No item in the text");
        return (ItemStack) value;
    }
}
