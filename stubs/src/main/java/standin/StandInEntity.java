// Stand-in for a Bukkit entity (org.bukkit.entity.Entity), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class StandInEntity implements Entity {

    protected final StandInServer server;
    private final int id;
    private final UUID uniqueId;
    private final EntityType type;
    private final Map<String, List<MetadataValue>> metadata = new LinkedHashMap<>();
    private StandInWorld world;
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean removed;

    StandInEntity(StandInServer server, EntityType type, Location location, UUID uniqueId) {
        this.server = server;
        this.id = server.nextEntityId();
        this.uniqueId = uniqueId;
        this.type = type;
        this.world = (StandInWorld) location.getWorld();
        this.location = location.clone();
    }

    /** How the entity shows in printed lines: "#3 ZOMBIE" (players: their name). */
    public String label() {
        return "#" + id + " " + type + (customName == null ? "" : " '" + customName + "'");
    }

    boolean isWithin(Location center, double x, double y, double z) {
        return center.getWorld() == world && Math.abs(location.getX() - center.getX()) <= x
                && Math.abs(location.getY() - center.getY()) <= y && Math.abs(location.getZ() - center.getZ()) <= z;
    }

    /** Takes the entity out of its world without printing. */
    void discard() {
        removed = true;
        world.removeEntity(this);
    }

    void moveTo(Location target) {
        StandInWorld targetWorld = (StandInWorld) target.getWorld();
        if (targetWorld != world) {
            world.removeEntity(this);
            targetWorld.addEntity(this);
            world = targetWorld;
        }
        location = target.clone();
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /** The custom name, else the type's name as a player sees it ("Cave Spider"). */
    @Override
    public String getName() {
        if (customName != null) {
            return customName;
        }
        StringBuilder name = new StringBuilder();
        for (String word : type.name().toLowerCase(Locale.ROOT).split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean teleport(Location target) {
        if (removed || target.getWorld() == null) {
            return false;
        }
        moveTo(target);
        // Each successful teleport also prints a line, which a server does not do.
        server.print("[teleport] " + label() + " -> " + location);
        return true;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (StandInEntity entity : world.getStandInEntities()) {
            if (entity != this && entity.isWithin(location, x, y, z)) {
                near.add(entity);
            }
        }
        return near;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public void remove() {
        if (!removed) {
            discard();
            // Removal prints a line here, which a server does not do; discard removes the entity
            // without printing.
            server.print("[remove] " + label());
        }
    }

    @Override
    public boolean isValid() {
        return !removed && !isDead();
    }

    public boolean isDead() {
        return removed;
    }

    boolean isRemoved() {
        return removed;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    @Override
    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
    }

    /** Metadata keys with a value, for the console listing. */
    List<String> metadataKeys() {
        return new ArrayList<>(metadata.keySet());
    }

    @Override
    public String toString() {
        return label();
    }
}
