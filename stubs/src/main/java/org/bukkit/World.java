// Stand-in for the Bukkit API (org.bukkit.World), for running the plug-in without a server.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.generator.WorldInfo;

/**
 * Unlike Bukkit's World, which also extends Metadatable and other interfaces, this stub extends
 * only WorldInfo, so a world here carries no metadata.
 */
public interface World extends WorldInfo {

    long getTime();

    long getFullTime();

    void setFullTime(long time);

    Difficulty getDifficulty();

    void setDifficulty(Difficulty difficulty);

    int getMonsterSpawnLimit();

    void setMonsterSpawnLimit(int limit);

    <T> boolean setGameRule(GameRule<T> rule, T value);

    <T> T getGameRuleValue(GameRule<T> rule);

    Location getSpawnLocation();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    int getHighestBlockYAt(Location location);

    Chunk getChunkAt(Location location);

    Entity spawnEntity(Location location, EntityType type);

    boolean createExplosion(Location location, float power);

    LightningStrike strikeLightning(Location location);

    LightningStrike strikeLightningEffect(Location location);

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
