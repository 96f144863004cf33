// Stand-in for a Bukkit player (org.bukkit.entity.Player), for running the plug-in without a server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player. An op has every permission; anyone else has what was granted with the console
 * verb perm.
 */
public class StandInPlayer extends StandInLiving implements Player {

    private final String name;
    private final StandInInventory inventory = new StandInInventory();
    private final Map<String, Boolean> granted = new LinkedHashMap<>();
    private boolean online = true;

    StandInPlayer(StandInServer server, String name, Location location) {
        super(server, EntityType.PLAYER, location,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public String label() {
        return name;
    }

    void setOnline(boolean online) {
        this.online = online;
    }

    void grant(String permission, boolean value) {
        granted.put(permission.toLowerCase(Locale.ROOT), value);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Unlike Bukkit, an op here has every permission, even one granted as false, and for
        // anyone else an ungranted permission is false, whatever default that permission declares.
        return isOp() || granted.getOrDefault(permission.toLowerCase(Locale.ROOT), false);
    }

    @Override
    List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : inventory.allItems()) {
            drops.add(item);
        }
        return drops;
    }

    @Override
    EntityDeathEvent deathEvent(List<ItemStack> drops) {
        String message = getKiller() == null ? name + " died" : name + " was slain by " + getKiller().getName();
        return new PlayerDeathEvent(this, drops, message);
    }

    @Override
    void afterDeath(EntityDeathEvent event) {
        inventory.clear();
        printDrops(event.getDrops());
        String message = ((PlayerDeathEvent) event).getDeathMessage();
        if (message != null) {
            server.print("[broadcast] " + message);
        }
        // Bukkit keeps a dead player on the death screen until the client respawns and then calls
        // PlayerRespawnEvent; here the player is revived at once at world spawn, with no such
        // event.
        revive();
        moveTo(getWorld().getSpawnLocation());
        server.print("[respawn] " + name + " at " + getLocation());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove a player");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[chat -> " + name + "] " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[title -> " + name + "] " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playSound(location, sound.name(), volume, pitch);
    }

    /** The player hears a sound within 16 blocks, or 16 times its volume when that is more. */
    public void playSound(Location location, String sound, float volume, float pitch) {
        if (location.distance(getLocation()) > 16 * Math.max(volume, 1)) return;
        server.print("[sound -> " + name + "] " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public void setResourcePack(String url) {
        server.print("[resource pack -> " + name + "] " + url);
    }

    @Override
    public void setCompassTarget(Location location) {
        server.print("[compass -> " + name + "] " + location);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public EntityEquipment getEquipment() {
        return inventory;
    }

    @Override
    @Deprecated
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    @Override
    public boolean isOp() {
        return server.isOpName(name);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }
}
