// Stand-in for a Bukkit world (org.bukkit.World), for running the plug-in without a server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Difficulty;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.weather.LightningStrikeEvent;

/** A flat world: grass at y=64 over dirt and stone unless blocks are set; time ticks while doDaylightCycle is on. */
public class StandInWorld implements World {

    public static final int GROUND_Y = 64;
    private static final int DEFAULT_MONSTER_LIMIT = 70;

    private final StandInServer server;
    private final String name;
    private final UUID uid;
    private final List<StandInEntity> entities = new ArrayList<>();
    private final Map<String, Cell> cells = new HashMap<>();
    private final Map<GameRule<?>, Object> gameRules = new HashMap<>();
    private long fullTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int monsterSpawnLimit = -1;
    private Location spawn;

    /** What is set at one block position. */
    static final class Cell {
        Material type;
        String[] lines = {"", "", "", ""};
        int age;

        Cell(Material type) {
            this.type = type;
        }
    }

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(("world:" + name).getBytes(StandardCharsets.UTF_8));
        this.spawn = new Location(this, 0, GROUND_Y + 1, 0);
    }

    StandInServer getServer() {
        return server;
    }

    void tick() {
        if (getGameRuleValue(GameRule.DO_DAYLIGHT_CYCLE)) {
            fullTime++;
        }
    }

    List<StandInEntity> getStandInEntities() {
        return new ArrayList<>(entities);
    }

    void addEntity(StandInEntity entity) {
        entities.add(entity);
    }

    void removeEntity(StandInEntity entity) {
        entities.remove(entity);
    }

    Cell cellAt(int x, int y, int z) {
        return cells.get(x + "," + y + "," + z);
    }

    Cell setCell(int x, int y, int z, Material type) {
        Cell cell = new Cell(type);
        cells.put(x + "," + y + "," + z, cell);
        return cell;
    }

    Material typeAt(int x, int y, int z) {
        Cell cell = cellAt(x, y, z);
        if (cell != null) {
            return cell.type;
        }
        if (y > GROUND_Y || y < -64) {
            return Material.AIR;
        }
        return y == GROUND_Y ? Material.GRASS_BLOCK : y >= GROUND_Y - 4 ? Material.DIRT : y == -64 ? Material.BEDROCK : Material.STONE;
    }

    /** Spawns an entity of the type, firing CreatureSpawnEvent with the reason for living ones. */
    public Entity spawn(Location location, EntityType type, SpawnReason reason) {
        if (!type.isSpawnable()) {
            throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
        StandInEntity entity = StandInMobs.create(server, type, location.clone());
        entities.add(entity);
        server.print("[spawn] " + entity.label() + " at " + entity.getLocation() + " (" + reason + ")");
        if (entity instanceof LivingEntity) {
            CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, reason);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                entity.discard();
                server.print("[spawn cancelled] " + entity.label());
            }
        }
        return entity;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, SpawnReason.CUSTOM);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    @Override
    public long getTime() {
        return fullTime % 24000;
    }

    public void setTime(long time) {
        long margin = (time - fullTime) % 24000;
        if (margin < 0) {
            margin += 24000;
        }
        fullTime += margin;
    }

    @Override
    public long getFullTime() {
        return fullTime;
    }

    @Override
    public void setFullTime(long time) {
        fullTime = time;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    @Override
    public void setDifficulty(Difficulty difficulty) {
        if (this.difficulty != difficulty) {
            server.print("[difficulty] " + name + " " + difficulty);
        }
        this.difficulty = difficulty;
    }

    @Override
    public int getMonsterSpawnLimit() {
        return monsterSpawnLimit < 0 ? DEFAULT_MONSTER_LIMIT : monsterSpawnLimit;
    }

    @Override
    public void setMonsterSpawnLimit(int limit) {
        monsterSpawnLimit = limit;
    }

    @Override
    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        if (rule == null || value == null) {
            return false;
        }
        gameRules.put(rule, value);
        server.print("[gamerule] " + name + " " + rule.getName() + "=" + value);
        return true;
    }

    @Override
    public <T> T getGameRuleValue(GameRule<T> rule) {
        return rule.getType().cast(gameRules.getOrDefault(rule, rule.getDefaultValue()));
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (StandInEntity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (StandInEntity entity : entities) {
            if (entity.isWithin(location, x, y, z)) {
                near.add(entity);
            }
        }
        return near;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public int getHighestBlockYAt(int x, int z) {
        for (int y = 319; y > -64; y--) {
            if (typeAt(x, y, z) != Material.AIR) {
                return y;
            }
        }
        return -64;
    }

    @Override
    public int getHighestBlockYAt(Location location) {
        return getHighestBlockYAt(location.getBlockX(), location.getBlockZ());
    }

    public Chunk getChunkAt(int x, int z) {
        return new StandInChunk(this, x, z);
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public boolean createExplosion(Location location, float power) {
        return createExplosion(location, power, false);
    }

    /** Damages living entities within 2 x power blocks, more the closer they are. */
    public boolean createExplosion(Location location, float power, boolean setFire) {
        server.print("[explosion] at " + location + " power " + power + (setFire ? " with fire" : ""));
        double radius = 2 * power;
        for (StandInEntity entity : new ArrayList<>(entities)) {
            if (entity instanceof StandInLiving && entity.isValid()) {
                double distance = entity.getLocation().distance(location);
                if (distance <= radius) {
                    double impact = 1 - distance / radius;
                    ((StandInLiving) entity).applyDamage((impact * impact + impact) / 2 * 7 * radius + 1, null);
                }
            }
        }
        // The stub always returns true, while Bukkit's createExplosion returns false when the
        // explosion is cancelled.
        return true;
    }

    @Override
    public LightningStrike strikeLightning(Location location) {
        return strike(location, false);
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        return strike(location, true);
    }

    /** Fires LightningStrikeEvent; a real strike then deals 5 damage to living entities within 3 blocks. */
    private LightningStrike strike(Location location, boolean effect) {
        Location at = location.clone();
        at.setWorld(this);
        StandInMobs.Lightning bolt = new StandInMobs.Lightning(server, at, effect);
        entities.add(bolt);
        LightningStrikeEvent event = new LightningStrikeEvent(this, bolt);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            server.print("[lightning cancelled] at " + at);
        } else {
            server.print("[lightning] " + bolt.label() + " at " + at + (effect ? " (effect)" : ""));
            if (!effect) {
                for (Entity entity : getNearbyEntities(at, 3, 3, 3)) {
                    if (entity instanceof LivingEntity && entity.isValid()) {
                        ((LivingEntity) entity).damage(5, bolt);
                    }
                }
            }
        }
        // The bolt is discarded as soon as the strike is handled, unlike a Bukkit lightning
        // strike, which stays in the world for a few ticks. Lightning here also sets no fire.
        bolt.discard();
        return bolt;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        server.print("[particle] " + particle + " x" + count + " at " + location);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The stub ignores the offsets and the extra value and only logs the particle, while
        // Bukkit spreads the particles by the offsets and passes on the extra value.
        spawnParticle(particle, location, count);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playSound(location, sound.name(), volume, pitch);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        server.print("[sound] " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public String toString() {
        return name;
    }
}
