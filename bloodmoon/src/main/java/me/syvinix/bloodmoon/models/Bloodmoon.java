/*
 * Holds the state of one blood moon in one world and applies its effects to that world. The world
 * is stored as its UUID and looked up through Bukkit each time it is used. start and the
 * no-argument stop work as a pair. start saves the world's monster spawn limit before overwriting
 * it, and stop puts the limit back and clears the registered-mob map. removeMobs, removeMob and
 * despawnMob also take mobs out of that map. Difficulty follows the same save-then-apply order
 * through setDifficulty and resetDifficulty.
 */
package me.syvinix.bloodmoon.models;

import io.lumine.mythic.api.MythicProvider;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.HashMap;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.syvinix.bloodmoon.enums.BloodmoonEndCause;
import me.syvinix.bloodmoon.enums.BloodmoonState;
import me.syvinix.bloodmoon.events.BloodmoonStartEvent;
import me.syvinix.bloodmoon.events.BloodmoonStopEvent;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;
import me.syvinix.bloodmoon.statics.Bootstrapper;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Bloodmoon {

    /**
     * setState and setBloodmoonState both write this field, and getState and getBloodmoonState
     * both read it.
     */
    private BloodmoonState bloodmoonState;

    private final UUID worldId;
    /**
     * Holds the mobs registered to this blood moon, keyed by entity UUID; getRegisteredMobs
     * returns this same map, so changes made by callers show up here.
     */
    private final HashMap<UUID, LivingEntity> registeredMobs;
    private Difficulty difficulty;
    private Difficulty oldDifficulty;
    /**
     * Holds the world's monster spawn limit as it was when start ran; the no-argument stop
     * restores it.
     */
    private int monsterLimit;
    private final BossBar bossbar;
    private IConfigService configService;
    private IResourcePackService resourcePackService;


    /**
     * The two services are fetched from the Bootstrapper once, here; the setters further down can
     * replace them.
     */
    public Bloodmoon(World world, BossBar bossbar){
        this.bossbar = bossbar;
        this.worldId = world.getUID();

        this.registeredMobs = new HashMap<>();

        this.configService = Bootstrapper.getBootstrapper().getConfigService();
        this.resourcePackService = Bootstrapper.getBootstrapper().getResourcePackService();
    }

    public void setState(BloodmoonState bloodmoonState){
        this.bloodmoonState = bloodmoonState;
    }

    public void start(){
        World world = Bukkit.getWorld(this.worldId);
        // This must be read before the overwrite below, or stop() would restore the configured
        // limit instead of the world's own.
        this.monsterLimit = world.getMonsterSpawnLimit();

        world.setMonsterSpawnLimit(this.configService.getMonsterLimit());

        this.setState(BloodmoonState.RUNNING);
        Bukkit.getPluginManager().callEvent(new BloodmoonStartEvent(this));
    }

    /**
     * Only changes the state: no event fires and the spawn limit stays as it is.
     */
    public void cancel(){
        this.setState(BloodmoonState.IDLE);
    }

    public void stop(){
        Bukkit.getWorld(this.worldId).setMonsterSpawnLimit(this.monsterLimit);
        this.setState(BloodmoonState.STOPPED);
        // The stop event fires before the map is cleared, so listeners can still see the
        // registered mobs.
        Bukkit.getPluginManager().callEvent(new BloodmoonStopEvent(this, BloodmoonEndCause.DEFAULT));

        this.registeredMobs.clear();
    }

    /**
     * Sets STOPPED and fires the event with the given cause, but unlike stop() it does not touch
     * the spawn limit or the registered mobs.
     */
    public void stop(BloodmoonEndCause cause){
        this.setState(BloodmoonState.STOPPED);
        Bukkit.getPluginManager().callEvent(new BloodmoonStopEvent(this, cause));
    }

    @Deprecated
    public void setResourcePack(String rp){
        for(Player player : this.getWorld().getPlayers()){
            // If both plugins are present, the player's stored pack is read through a placeholder
            // and applied by a command run as that player; otherwise rp is sent to the player
            // directly.
            if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && Bukkit.getPluginManager().isPluginEnabled("ForceResourcepack")){
                String storedPack = PlaceholderAPI.setPlaceholders(player, "%frp_storedpack%");
                Bukkit.dispatchCommand(player, String.format("/usepack %s",storedPack));
            }
            else
                player.setResourcePack(rp);
        }
    }

    public void setResourcePackEnabled(boolean enabled){

        World world = Bukkit.getWorld(this.worldId);

        this.resourcePackService.setResourcePackEnabled(world, enabled);
    }

    public World getWorld(){
        return Bukkit.getWorld(this.worldId);
    }

    public BloodmoonState getState() {
        return this.bloodmoonState;
    }

    public HashMap<UUID, LivingEntity> getRegisteredMobs() {
        return registeredMobs;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void resetDifficulty(){
        Bukkit.getWorld(this.worldId).setDifficulty(this.getOldDifficulty());
    }


    public void setDifficulty(Difficulty difficulty) {

        World world = Bukkit.getWorld(this.worldId);

        // Saves the world's current difficulty before applying the new one. For example, from
        // NORMAL, setDifficulty(HARD) stores NORMAL for resetDifficulty, but a second call before
        // the reset would store HARD.
        this.setOldDifficulty(world.getDifficulty());
        this.difficulty = difficulty;

        world.setDifficulty(difficulty);
    }

    public void removeMobs(boolean playSound, Sound sound, boolean spawnParticles, Particle particle){

        World world = Bukkit.getWorld(this.worldId);

        // The loop only reads the values and the map is cleared after it ends, because removing
        // entries from a HashMap while iterating over it would throw.
        for(LivingEntity livingEntity : this.getRegisteredMobs().values()){
            if(!livingEntity.isValid())
                continue;

            if(spawnParticles)
                livingEntity.getWorld().spawnParticle(particle, livingEntity.getLocation(),100);

            if(playSound)
                world.playSound(livingEntity.getLocation(), sound, 1,1);

            // Unregisters every active MythicMobs mob, not just this one, and does so again for
            // each valid registered mob.
            if(Bukkit.getPluginManager().isPluginEnabled("MythicMobs"))
                MythicProvider.get().getMobManager().getActiveMobs().forEach(ActiveMob::unregister);

            livingEntity.remove();
        }

        this.registeredMobs.clear();
    }

    public void removeMob(Entity entity, boolean playSound, Sound sound, boolean spawnParticles, Particle particle){
        World world = Bukkit.getWorld(this.worldId);

        if(spawnParticles)
            entity.getWorld().spawnParticle(particle, entity.getLocation(),100);

        if(playSound)
            world.playSound(entity.getLocation(), sound, 1,1);

        entity.remove();
        // If the UUID was never registered, the map stays unchanged.
        this.getRegisteredMobs().remove(entity.getUniqueId());
    }

    public void despawnMob(Entity entity){

        boolean playDespawnParticle = this.configService.isPlayDespawnParticle();

        Particle particle = null;
        if(playDespawnParticle)
            particle = this.configService.getDespawnParticle();

        // No sound is played. The particle is looked up only when despawn particles are enabled;
        // otherwise null is passed and the particle flag is false.
        this.removeMob(entity, false, null, playDespawnParticle, particle);
    }

    public Difficulty getOldDifficulty() {
        return oldDifficulty;
    }

    public void setOldDifficulty(Difficulty oldDifficulty) {
        this.oldDifficulty = oldDifficulty;
    }


    public BloodmoonState getBloodmoonState() {
        return bloodmoonState;
    }

    public void setBloodmoonState(BloodmoonState bloodmoonState) {
        this.bloodmoonState = bloodmoonState;
    }

    public int getMonsterLimit() {
        return monsterLimit;
    }

    public void setMonsterLimit(int monsterLimit) {
        this.monsterLimit = monsterLimit;
    }

    public BossBar getBossbar() {
        return this.bossbar;
    }

    public IConfigService getConfigService() {
        return configService;
    }

    public void setConfigService(IConfigService configService) {
        this.configService = configService;
    }

    public IResourcePackService getResourcePackService() {
        return resourcePackService;
    }

    public void setResourcePackService(IResourcePackService resourcePackService) {
        this.resourcePackService = resourcePackService;
    }
}
