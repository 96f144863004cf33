/*
 * Declares the operations for running blood moons world by world: starting and stopping them,
 * looking up each world's Bloodmoon model, spawning, registering and replacing mobs, and changing
 * a world's spawn ratio and difficulty. It also exposes the command tables, as maps from a String
 * key to ISubCommand along with matching String lists of command names. Shields tie an entity UUID
 * to a Date. They come back all together through getActiveShields, or one at a time as a Tuple.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.commandproperties.IMobCommandProperty;
import me.syvinix.bloodmoon.interfaces.commandproperties.IScheduleCommandProperty;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public interface IBloodmoonService {

    void startBloodmoon(World world);

    List<String> getLifeCycleCommands();

    List<String> getItemCommands();

    void stopBloodmoon(World world);

    boolean bloodmoonIsRunning(World world);

    /**
     * Gives the Bloodmoon model for the world, which carries its state, registered mobs and boss
     * bar.
     */
    Bloodmoon getBloodmoon(World world);

    List<World> getRunningWorlds();

    List<Bloodmoon> getAllBloodmoons();

    boolean isNight(World world);

    void spawnMob(World world);

    void spawnMobNearPlayer(Player player);

    void registerMob(LivingEntity livingEntity, World world);

    /**
     * The single-argument replaceMob is the overload without the registerOriginal flag.
     */
    void replaceMob(LivingEntity livingEntity, boolean registerOriginal);

    void replaceMob(LivingEntity livingEntity);

    void increaseMonsterSpawnRatio(World world);

    void resetMonsterSpawnRatio(World world);

    void setDifficulty(World world, Difficulty difficulty);

    void resetDifficulty(World world);

    /**
     * Takes how many times the bell rings; IConfigService provides such a count through
     * getBellCount and a switch through isRunBell.
     */
    void runBell(World world, int bellCount);

    /**
     * Takes a Bloodmoon model, which is built from a World and a BossBar.
     */
    void addBloodmoon(Bloodmoon bloodmoon);

    List<String> getBloodmoonHelpCommands();

    HashMap<String, ISubCommand> getSubCommands();

    HashMap<String, ISubCommand> getItemSubCommands();

    HashMap<String, ISubCommand> getMobSubCommands();

    HashMap<String, ISubCommand>  getScheduleSubCommands();

    HashMap<String, ISubCommand> getLifeCycleSubCommands();

    HashMap<String, ISubCommand> getActionSubCommands();

    HashMap<String, IMobCommandProperty> getMobCommandProperties();

    HashMap<String, IScheduleCommandProperty> getScheduleCommandProperties();

    List<String> getMobCommands();

    List<String> getActionCommands();

    List<String> getScheduleCommands();

    /**
     * Shields are keyed by entity UUID, each with a Date.
     */
    void addActiveShield(UUID entityId);

    HashMap<UUID, Date> getActiveShields();

    /**
     * Returns one entity's shield entry as a UUID and Date pair.
     */
    Tuple<UUID, Date> getActiveShield(UUID entityId);

    /**
     * Takes the entity and a duration to check that entity's shield against.
     */
    void checkActiveShield(UUID entityId, int duration);

    void loadMemory();

    /**
     * Returns the progress for one world as a double.
     */
    double getProgressNumber(World world);

    /**
     * The boss bar is stored on each Bloodmoon and can be reached through its getBossbar.
     */
    void registerPlayersForBossBar(World world);
}
