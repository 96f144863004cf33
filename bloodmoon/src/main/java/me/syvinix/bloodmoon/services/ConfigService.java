/*
 * Reads plugin settings from the YamlConfiguration held by IConfigRepository. It fetches that
 * object again on every call, so values loaded by reloadConfig are seen at once without rebuilding
 * this service. Missing booleans, numbers and lists take Bukkit's defaults (false, 0 and an empty
 * list), and missing strings give null. Grouped settings such as mob blocks and death actions are
 * built into MobBlock and DeathActionConfigBlock from a sub-path per key.
 */
package me.syvinix.bloodmoon.services;

import java.util.List;

import me.syvinix.bloodmoon.interfaces.repositories.IConfigRepository;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.models.MobBlock;
import me.syvinix.bloodmoon.models.configblock.DeathActionConfigBlock;
import me.syvinix.bloodmoon.statics.ChatColorUtils;

import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Answers every setting from config.yml, one key per getter. Titles come coloured; enum settings
 * with an unknown name give null.
 */
public class ConfigService implements IConfigService {

    private final IConfigRepository configRepository;

    public ConfigService(IConfigRepository configRepository) {
        this.configRepository = configRepository;
    }

    private YamlConfiguration config() {
        return this.configRepository.getConfig();
    }

    /**
     * Trims and upper-cases the configured name before Enum.valueOf, so " hard " becomes HARD for
     * Difficulty. A missing key returns null before valueOf, which would otherwise throw on null.
     */
    private <E extends Enum<E>> E parseEnum(Class<E> type, String path) {
        String name = config().getString(path);
        if (name == null)
            return null;
        try {
            return Enum.valueOf(type, name.trim().toUpperCase());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Uses the enum constant name, so keys in the file must match it exactly; Material.STONE is
     * looked up at mob-blocks.blocks.STONE.
     */
    private String mobBlockPath(Material material) {
        return String.format("mob-blocks.blocks.%s", material.name());
    }

    @Override
    public boolean isChangeDifficulty() {
        return config().getBoolean("difficulty.change");
    }

    @Override
    public Difficulty getDifficulty() {
        // Names such as peaceful or Hard are accepted, because parseEnum upper-cases them.
        return parseEnum(Difficulty.class, "difficulty.level");
    }

    @Override
    public boolean isPortalDisabled() {
        return config().getBoolean("disable-portals");
    }

    @Override
    public boolean isSleepingDisabled() {
        return config().getBoolean("disable-sleeping");
    }

    @Override
    public boolean worldIsEnabled(World world) {
        // World names match case-insensitively, so World in enabled-worlds enables a world named
        // world. A missing list is empty and gives false.
        for (String name : config().getStringList("enabled-worlds")) {
            if (name.equalsIgnoreCase(world.getName()))
                return true;
        }
        return false;
    }

    @Override
    public int getChargedCreeperChance() {
        // Unlike the other chances, this one is read as an int, so a fractional value in the file
        // is not kept as written.
        return config().getInt("chances.charged-creeper");
    }

    @Override
    public double getBloodmoonChance() {
        return config().getDouble("chances.bloodmoon");
    }

    @Override
    public double getLightningStrikeChance() {
        return config().getDouble("chances.lightning-strike");
    }

    @Override
    public MobBlock getMobBlock(Material material) {
        // Checking existence first means a material without a section gives null instead of a
        // MobBlock filled with defaults.
        if (!mobBlockExists(material))
            return null;
        String path = mobBlockPath(material);
        // Within the block section, a missing mob gives null, a missing chance gives 0 and a
        // missing amount gives 1.
        return new MobBlock(material,
                config().getString(path + ".mob"),
                config().getDouble(path + ".chance"),
                config().getInt(path + ".amount", 1));
    }

    @Override
    public boolean isMobBlockEnabled() {
        return config().getBoolean("mob-blocks.enabled");
    }

    @Override
    public boolean mobBlockExists(Material material) {
        // A null material is rejected here, so getMobBlock(null) returns null instead of failing
        // inside mobBlockPath.
        return material != null && config().isConfigurationSection(mobBlockPath(material));
    }

    @Override
    public List<String> getStartCommands() {
        // The list is returned whether or not commands.start.enabled is set, so callers must check
        // isRunStartCommands themselves.
        return config().getStringList("commands.start.list");
    }

    @Override
    public String getStartTitle() {
        // The text goes through ChatColorUtils.colorize, and a missing key passes null to it.
        return ChatColorUtils.colorize(config().getString("titles.start.title"));
    }

    @Override
    public String getStopTitle() {
        return ChatColorUtils.colorize(config().getString("titles.stop.title"));
    }

    @Override
    public String getStartSubTitle() {
        return ChatColorUtils.colorize(config().getString("titles.start.subtitle"));
    }

    @Override
    public String getStopSubTitle() {
        return ChatColorUtils.colorize(config().getString("titles.stop.subtitle"));
    }

    @Override
    public boolean startTitleEnabled() {
        return config().getBoolean("titles.start.enabled");
    }

    @Override
    public boolean stopTitleEnabled() {
        return config().getBoolean("titles.stop.enabled");
    }

    @Override
    public boolean isRunStartCommands() {
        return config().getBoolean("commands.start.enabled");
    }

    @Override
    public List<String> getStopCommands() {
        return config().getStringList("commands.stop.list");
    }

    @Override
    public boolean isRunStopCommands() {
        return config().getBoolean("commands.stop.enabled");
    }

    @Override
    public boolean isRunBell() {
        return config().getBoolean("sounds.bell.enabled");
    }

    @Override
    public int getBellCount() {
        return config().getInt("sounds.bell.count");
    }

    @Override
    public boolean isPlayDespawnSound() {
        return config().getBoolean("despawn.sound.enabled");
    }

    @Override
    public boolean isPlayDespawnParticle() {
        return config().getBoolean("despawn.particle.enabled");
    }

    @Override
    public Sound getDespawnSound() {
        return parseEnum(Sound.class, "despawn.sound.name");
    }

    @Override
    public Particle getDespawnParticle() {
        return parseEnum(Particle.class, "despawn.particle.name");
    }

    @Override
    public boolean isSetResourcePack() {
        return config().getBoolean("resource-pack.enabled");
    }

    /**
     * true gives the bloodmoon pack, false the normal pack.
     */
    @Override
    public String getResourcePackURL(boolean bloodmoonPack) {
        // Either URL is null when its key is missing.
        return config().getString(bloodmoonPack ? "resource-pack.bloodmoon-url" : "resource-pack.default-url");
    }

    @Override
    public void reloadConfig() {
        // Only the repository reloads. Because every getter fetches the config again, nothing here
        // needs resetting.
        this.configRepository.reloadConfig();
    }

    @Override
    public double getHarvestChance() {
        return config().getDouble("chances.harvest");
    }

    @Override
    public boolean compassEnabled() {
        return config().getBoolean("compass.enabled");
    }

    @Override
    public List<String> getExcludedMobs() {
        // Excluded mob names are returned as written, with no case folding or enum check here.
        return config().getStringList("spawning.excluded-mobs");
    }

    @Override
    public int getMonsterLimit() {
        return config().getInt("spawning.monster-limit");
    }

    @Override
    public boolean isBossbarEnabled() {
        // The bossbar flags are independent keys, and each is false when missing.
        return config().getBoolean("bossbar.enabled");
    }

    @Override
    public boolean isBossbarDarkEnabled() {
        return config().getBoolean("bossbar.dark");
    }

    @Override
    public boolean bossBarFogEnabled() {
        return config().getBoolean("bossbar.fog");
    }

    @Override
    public String getBossbarTitle() {
        return ChatColorUtils.colorize(config().getString("bossbar.title"));
    }

    @Override
    public boolean scarySoundsEnabled() {
        return config().getBoolean("sounds.scary.enabled");
    }

    @Override
    public List<String> getScarySounds() {
        // SoundTimer draws from this list, and an empty list, as from a missing key, makes it play
        // nothing.
        return config().getStringList("sounds.scary.list");
    }

    @Override
    public boolean isStartSoundEnabled() {
        return config().getBoolean("sounds.start.enabled");
    }

    @Override
    public boolean isStopSoundEnabled() {
        return config().getBoolean("sounds.stop.enabled");
    }

    @Override
    public String getStartSound() {
        // Unlike the despawn sound, the start and stop sounds come back as raw strings and are not
        // parsed into Sound.
        return config().getString("sounds.start.name");
    }

    @Override
    public String getStopSound() {
        return config().getString("sounds.stop.name");
    }

    @Override
    public String getConfigVersion() {
        return config().getString("version");
    }

    @Override
    public String getCurrentVersion() {
        // Gives the running plugin's version from its description, while getConfigVersion reads
        // the version key written in config.yml.
        return this.configRepository.getPluginVersion();
    }

    @Override
    public boolean isUpdateCheckerEnabled() {
        return config().getBoolean("update-checker");
    }

    @Override
    public boolean spawnerDisabled() {
        // Each of these getters returns the boolean under spawning.keep-original unchanged, so
        // spawner: true gives true here.
        return config().getBoolean("spawning.keep-original.spawner");
    }

    @Override
    public boolean naturalDisabled() {
        return config().getBoolean("spawning.keep-original.natural");
    }

    @Override
    public boolean eggsDisabled() {
        return config().getBoolean("spawning.keep-original.eggs");
    }

    @Override
    public boolean ironGolemDisabled() {
        return config().getBoolean("spawning.keep-original.iron-golem");
    }

    @Override
    public boolean snowmanDisabled() {
        return config().getBoolean("spawning.keep-original.snowman");
    }

    @Override
    public boolean witherDisabled() {
        return config().getBoolean("spawning.keep-original.wither");
    }

    @Override
    public boolean breedingDisabled() {
        return config().getBoolean("spawning.keep-original.breeding");
    }

    @Override
    public boolean beesDisabled() {
        return config().getBoolean("spawning.keep-original.bees");
    }

    @Override
    public double getBossChance() {
        return config().getDouble("boss.chance");
    }

    @Override
    public boolean bossEnabled() {
        return config().getBoolean("boss.enabled");
    }

    @Override
    public boolean bossBossBarEnabled() {
        return config().getBoolean("boss.bossbar");
    }

    @Override
    public int getPathDelay() {
        return config().getInt("path-finder.delay");
    }

    @Override
    public String getPathMaterial() {
        return config().getString("path-finder.material");
    }

    @Override
    public List<String> getBlockedCommands() {
        // Blocked commands are returned as written, or as an empty list when the key is missing.
        return config().getStringList("commands.blocked");
    }

    @Override
    public DeathActionConfigBlock getDeathActionConfigBlock(String key) {
        String path = String.format("death-actions.%s", key);
        // Each death action sits under death-actions.<key>. A missing enabled gives false, a
        // missing chance gives 0 and a missing message gives the empty string, not null.
        return new DeathActionConfigBlock(config().getBoolean(path + ".enabled"),
                config().getDouble(path + ".chance"),
                config().getString(path + ".message", ""));
    }

    @Override
    public int getMinRange() {
        return config().getInt("spawning.min-range");
    }

    @Override
    public int getMaxRange() {
        return config().getInt("spawning.max-range");
    }

    @Override
    public int getMobsPerChunk() {
        return config().getInt("spawning.mobs-per-chunk");
    }

    @Override
    public boolean getSpawningEnabled() {
        return config().getBoolean("spawning.enabled");
    }

    @Override
    public boolean isLifeCycleMobProgressEnabled() {
        return config().getBoolean("spawning.lifecycle-mob-progress");
    }

    @Override
    public boolean longerNightsEnabled() {
        // NightTimer reads this on every tick, so changing it and reloading takes effect without
        // restarting the timer.
        return config().getBoolean("night.longer-nights.enabled");
    }

    @Override
    public double nightsBoostPercentage() {
        // Returned as a plain number, such as 50 for half; NightTimer divides it by 100 to get
        // ticks per tick.
        return config().getDouble("night.longer-nights.boost-percentage");
    }

    @Override
    public boolean darkerNightsEnabled() {
        return config().getBoolean("night.darker-nights.enabled");
    }

    @Override
    public double darkerNightsPercentage() {
        // The darker-night percentage and duration are raw numbers, 0 when missing.
        return config().getDouble("night.darker-nights.percentage");
    }

    @Override
    public int darkerNightsDuration() {
        return config().getInt("night.darker-nights.duration");
    }

    @Override
    public List<String> getDeathCommand() {
        // The command death action keeps its command list next to the enabled, chance and message
        // keys that getDeathActionConfigBlock("command") reads.
        return config().getStringList("death-actions.command.commands");
    }

    @Override
    public String getBellSoundName() {
        return config().getString("sounds.bell.name");
    }

    @Override
    public int getStartNightTime() {
        // The night start and end times come back as ints, 0 when missing.
        return config().getInt("night.start");
    }

    @Override
    public int getEndNightTime() {
        return config().getInt("night.end");
    }
}
