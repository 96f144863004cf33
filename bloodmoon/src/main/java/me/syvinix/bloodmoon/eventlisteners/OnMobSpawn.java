/*
 * Decides what happens to each creature spawn during a bloodmoon. Slimes split off in a world with
 * a running bloodmoon are registered with the bloodmoon service. Every other spawn passes a chain
 * of early returns on the spawn reason and the config toggles. A monster that survives them all,
 * in a world with a running bloodmoon and not on the excluded list, is handed to replaceMob, and
 * every other early return leaves the spawn as it is.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.stream.Collectors;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

@SuppressWarnings("deprecation")
public class OnMobSpawn implements Listener
{

    private IBloodmoonService bloodmoonService;
    private IConfigService configService;

    public OnMobSpawn(IBloodmoonService bloodmoonService, IConfigService configService)
    {
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event)
    {
        // Spawns already cancelled by another listener are ignored, so none is registered or
        // replaced.
        if(event.isCancelled())
            return;

        LivingEntity entity = event.getEntity();
        World world = entity.getWorld();

        //if the creature is a small slime and the bloodmoon is running, register it
        if(event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SLIME_SPLIT && bloodmoonService.bloodmoonIsRunning(world))
        {
            // This test runs before the spawning-enabled check, so split slimes are registered in
            // a running bloodmoon whatever that setting is. Returning keeps them away from
            // replaceMob.
            bloodmoonService.registerMob(entity, world);
            return;
        }

        //if spawning isn't disabled while bloodmoon, return
        if(configService.getSpawningEnabled())
            return;


        CreatureSpawnEvent.SpawnReason spawnReason = event.getSpawnReason();

        // Spawns with the CUSTOM reason are never replaced, whatever the config says.
        if(spawnReason == CreatureSpawnEvent.SpawnReason.CUSTOM)
            return;

        try {
            if (spawnReason == CreatureSpawnEvent.SpawnReason.SILVERFISH_BLOCK)
                return;
        }catch (Exception ex){}

        // When a toggle is set, spawns of its reason go through unreplaced. Reasons are looked up
        // by name with valueOf, which throws IllegalArgumentException if the server has no such
        // constant. The catch then skips all later checks in this block, and the spawn goes on to
        // the bloodmoon test.
        try
        {
            if(configService.naturalDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("NATURAL"))
                    return;

            if(configService.spawnerDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("SPAWNER"))
                    return;

            if(configService.eggsDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("EGG") || spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("DISPENSE_EGG") || spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("SPAWNER_EGG"))
                    return;

            if(configService.ironGolemDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("BUILD_IRONGOLEM"))
                    return;

            if(configService.snowmanDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("BUILD_SNOWMAN"))
                    return;

            if(configService.witherDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("BUILD_WITHER"))
                    return;

            if(configService.breedingDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("BREEDING"))
                    return;

            if(configService.beesDisabled())
                if(spawnReason == CreatureSpawnEvent.SpawnReason.valueOf("BEEHIVE"))
                    return;
        } catch (IllegalArgumentException ex){}


        if(!bloodmoonService.bloodmoonIsRunning(world))
            return;

        //if the spawned mob isn't a monster, return
        if(!(entity instanceof Monster))
            return;


        // Excluded entries are mapped through Statics.getEntityType and compared with the spawned
        // type; a match leaves the monster unreplaced.
        if(configService.getExcludedMobs().stream()
                .map(Statics::getEntityType)
                .collect(Collectors.toList())
                    .contains(entity.getType()))
                return;

        bloodmoonService.replaceMob(entity);
    }
}
