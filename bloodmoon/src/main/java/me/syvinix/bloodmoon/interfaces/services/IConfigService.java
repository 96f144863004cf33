/*
 * Declares a read-only view of the plugin configuration, with reloadConfig to read it again. Its
 * getters cover the blood moon chance and night timing, the titles, sounds and commands for start
 * and stop, the rules for mob spawning and blocking, the boss bar, resource pack and update-check
 * options, and version strings. Bloodmoon reads getMonsterLimit when it starts. When it despawns a
 * mob, it reads the despawn particle settings.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.List;

import me.syvinix.bloodmoon.models.MobBlock;
import me.syvinix.bloodmoon.models.configblock.DeathActionConfigBlock;

import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;

public interface IConfigService {

    boolean isChangeDifficulty();

    Difficulty getDifficulty();
    boolean isPortalDisabled();
    boolean isSleepingDisabled();
    boolean worldIsEnabled(World world);

    /**
     * The other chances here are doubles, but this one is an int.
     */
    int getChargedCreeperChance();

    double getBloodmoonChance();
    double getLightningStrikeChance();

    /**
     * getMobBlock and mobBlockExists take the same Material key.
     */
    MobBlock getMobBlock(Material material);
    boolean isMobBlockEnabled();
    boolean mobBlockExists(Material material);

    List<String> getStartCommands();

    String getStartTitle();
    String getStopTitle();
    String getStartSubTitle();
    String getStopSubTitle();

    boolean startTitleEnabled();
    boolean stopTitleEnabled();

    boolean isRunStartCommands();
    List<String> getStopCommands();
    boolean isRunStopCommands();
    boolean isRunBell();
    int getBellCount();

    boolean isPlayDespawnSound();
    /**
     * Bloodmoon.despawnMob calls getDespawnParticle only when this returns true.
     */
    boolean isPlayDespawnParticle();
    Sound getDespawnSound();
    Particle getDespawnParticle();

    boolean isSetResourcePack();
    /**
     * true gives the bloodmoon pack, false the normal pack.
     */
    String getResourcePackURL(boolean bloodmoonPack);


    void reloadConfig();

    double getHarvestChance();

    boolean compassEnabled();

    List<String> getExcludedMobs();
    /**
     * Bloodmoon.start sets this as the world's monster spawn limit for as long as the blood moon
     * runs.
     */
    int getMonsterLimit();

    boolean isBossbarEnabled();

    boolean isBossbarDarkEnabled();

    boolean bossBarFogEnabled();

    String getBossbarTitle();

    boolean scarySoundsEnabled();

    List<String> getScarySounds();

    boolean isStartSoundEnabled();

    boolean isStopSoundEnabled();
    String getStartSound();
    String getStopSound();

    String getConfigVersion();

    String getCurrentVersion();

    boolean isUpdateCheckerEnabled();

    boolean spawnerDisabled();

    boolean naturalDisabled();

    boolean eggsDisabled();

    boolean ironGolemDisabled();

    boolean snowmanDisabled();

    boolean witherDisabled();

    boolean breedingDisabled();
    boolean beesDisabled();

    double getBossChance();

    boolean bossEnabled();

    boolean bossBossBarEnabled();

    int getPathDelay();
    String getPathMaterial();

    List<String> getBlockedCommands();

    /**
     * Death action settings are looked up by a String key.
     */
    DeathActionConfigBlock getDeathActionConfigBlock(String key);

    int getMinRange();

    int getMaxRange();

    int getMobsPerChunk();

    boolean getSpawningEnabled();

    boolean isLifeCycleMobProgressEnabled();

    boolean longerNightsEnabled();
    double nightsBoostPercentage();

    boolean darkerNightsEnabled();
    double darkerNightsPercentage();
    int darkerNightsDuration();

    List<String> getDeathCommand();

    String getBellSoundName();

    int getStartNightTime();

    int getEndNightTime();
}
