// Stand-in for Bukkit item meta (org.bukkit.inventory.meta.ItemMeta), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public StandInItemMeta clone() {
        StandInItemMeta copy = new StandInItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemMeta)) {
            return false;
        }
        ItemMeta other = (ItemMeta) o;
        // Only display name and lore are compared; item meta on a server also compares
        // enchantments, flags and the other fields it holds.
        return other.hasDisplayName() == hasDisplayName() && other.getDisplayName().equals(getDisplayName())
                && Objects.equals(other.hasLore() ? other.getLore() : null, hasLore() ? lore : null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDisplayName(), hasLore() ? lore : null);
    }
}
