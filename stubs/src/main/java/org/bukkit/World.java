// Stand-in for the Bukkit API (org.bukkit.World), for running the plug-in without a server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.generator.WorldInfo;

public interface World extends WorldInfo {

    long getTime();

    void setTime(long time);

    long getFullTime();

    void setFullTime(long time);

    Difficulty getDifficulty();

    void setDifficulty(Difficulty difficulty);

    int getMonsterSpawnLimit();

    void setMonsterSpawnLimit(int limit);

    <T> boolean setGameRule(GameRule<T> rule, T value);

    <T> T getGameRuleValue(GameRule<T> rule);

    Location getSpawnLocation();

    boolean setSpawnLocation(Location location);

    List<Player> getPlayers();

    List<Entity> getEntities();

    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    int getHighestBlockYAt(int x, int z);

    int getHighestBlockYAt(Location location);

    Chunk getChunkAt(int x, int z);

    Chunk getChunkAt(Location location);

    Entity spawnEntity(Location location, EntityType type);

    boolean createExplosion(Location location, float power);

    boolean createExplosion(Location location, float power, boolean setFire);

    LightningStrike strikeLightning(Location location);

    LightningStrike strikeLightningEffect(Location location);

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playSound(Location location, String sound, float volume, float pitch);
}
