// Stand-in for Bukkit inventories (org.bukkit.inventory.PlayerInventory, EntityEquipment), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 storage slots (slot 0 is the main hand), armour and off hand; a mob's equipment is one too. */
public class StandInInventory implements PlayerInventory, EntityEquipment {

    private static final int HELMET = 0;
    private static final int CHESTPLATE = 1;
    private static final int LEGGINGS = 2;
    private static final int BOOTS = 3;
    private static final int MAIN_HAND = 4;
    private static final int OFF_HAND = 5;

    private final ItemStack[] storage = new ItemStack[36];
    private final ItemStack[] worn = new ItemStack[6];
    private final float[] dropChances = {0.085f, 0.085f, 0.085f, 0.085f, 0.085f, 0.085f};

    private static ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    private static ItemStack stored(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Every item held, worn or stored. */
    List<ItemStack> allItems() {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack item : storage) {
            if (item != null) {
                items.add(item.clone());
            }
        }
        for (int i = 0; i < worn.length; i++) {
            if (worn[i] != null) {
                items.add(worn[i].clone());
            }
        }
        return items;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int left = item.getAmount();
            for (int slot = 0; slot < storage.length && left > 0; slot++) {
                ItemStack s = storage[slot];
                if (s != null && s.isSimilar(item) && s.getAmount() < s.getMaxStackSize()) {
                    int moved = Math.min(left, s.getMaxStackSize() - s.getAmount());
                    s.setAmount(s.getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < storage.length && left > 0; slot++) {
                if (storage[slot] == null) {
                    ItemStack s = item.clone();
                    s.setAmount(Math.min(left, item.getMaxStackSize()));
                    storage[slot] = s;
                    left -= s.getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Worn and held items that drop on death: always at chance 1 or more, never at 0, else by chance. */
    List<ItemStack> equipmentDrops(Random random) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack[] items = {storage[0], worn[OFF_HAND], worn[HELMET], worn[CHESTPLATE], worn[LEGGINGS], worn[BOOTS]};
        int[] slots = {MAIN_HAND, OFF_HAND, HELMET, CHESTPLATE, LEGGINGS, BOOTS};
        for (int i = 0; i < items.length; i++) {
            float chance = dropChances[slots[i]];
            if (items[i] != null && (chance >= 1 || (chance > 0 && random.nextFloat() < chance))) {
                drops.add(items[i].clone());
            }
        }
        return drops;
    }

    @Override
    public ItemStack[] getContents() {
        // Only the 36 storage slots are returned; a server's player inventory also returns armour
        // and off hand here, and leaves the 36 alone to getStorageContents.
        ItemStack[] copy = new ItemStack[storage.length];
        for (int i = 0; i < storage.length; i++) {
            copy[i] = storage[i] == null ? null : storage[i].clone();
        }
        return copy;
    }

    public void clear() {
        Arrays.fill(storage, null);
        Arrays.fill(worn, null);
    }

    @Override
    public ItemStack getItemInMainHand() {
        // The main hand is always storage slot 0 here; on a server a player's main hand is the
        // selected hotbar slot, which can be any of 0 to 8.
        return orAir(storage[0]);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        storage[0] = stored(item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return orAir(worn[OFF_HAND]);
    }

    @Override
    public ItemStack getHelmet() {
        return orAir(worn[HELMET]);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        worn[HELMET] = stored(helmet);
    }

    @Override
    public ItemStack getChestplate() {
        return orAir(worn[CHESTPLATE]);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        worn[CHESTPLATE] = stored(chestplate);
    }

    @Override
    public ItemStack getLeggings() {
        return orAir(worn[LEGGINGS]);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        worn[LEGGINGS] = stored(leggings);
    }

    @Override
    public ItemStack getBoots() {
        return orAir(worn[BOOTS]);
    }

    @Override
    public void setBoots(ItemStack boots) {
        worn[BOOTS] = stored(boots);
    }

    @Override
    public void setItemInMainHandDropChance(float chance) {
        dropChances[MAIN_HAND] = chance;
    }

    @Override
    public void setItemInOffHandDropChance(float chance) {
        dropChances[OFF_HAND] = chance;
    }

    @Override
    public void setHelmetDropChance(float chance) {
        dropChances[HELMET] = chance;
    }

    @Override
    public void setChestplateDropChance(float chance) {
        dropChances[CHESTPLATE] = chance;
    }

    @Override
    public void setLeggingsDropChance(float chance) {
        dropChances[LEGGINGS] = chance;
    }

    @Override
    public void setBootsDropChance(float chance) {
        dropChances[BOOTS] = chance;
    }
}
