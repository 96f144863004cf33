/*
 * The handler checks cheap conditions first: it skips cancelled events, then checks config, then
 * whether a bloodmoon is running, then rolls the chance. Spawning happens only after all of these
 * pass. The mob name is looked up as a custom mob first and as an entity type only when no custom
 * mob matches. Each spawned living entity is registered with the bloodmoon service for the block's
 * world.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.Random;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.MobBlock;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Breaking a mob block during a bloodmoon may spawn its mobs at the block.
 */
public class OnBlockBreak implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;

    public OnBlockBreak(IBloodmoonService bloodmoonService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){

        if(e.isCancelled()) return;

        Block block = e.getBlock();
        Material material = block.getType();
        World world = block.getWorld();

        if(!configService.isMobBlockEnabled() || !configService.mobBlockExists(material)) return;

        if(!bloodmoonService.bloodmoonIsRunning(world)) return;

        MobBlock mobBlock = configService.getMobBlock(material);

        // The chance is a percentage against a roll in [0, 100). A chance of 30 spawns on about
        // 30% of breaks; 0 never spawns and 100 or more always does.
        if(new Random().nextDouble() * 100 >= mobBlock.getChance()) return;

        // A custom mob id comes first, then an entity type name.
        IMobService mobService = Bootstrapper.getBootstrapper().getMobService();
        DefaultMob defaultMob = mobService.getMob(mobBlock.getMob());
        EntityType type = defaultMob == null ? Statics.getEntityType(mobBlock.getMob()) : null;

        // An unknown name spawns nothing, and the break itself goes ahead normally.
        if(defaultMob == null && type == null) return;

        // getLocation gives the block's corner; the 0.5 offsets in x and z center the spawn on the
        // block.
        Location location = block.getLocation().add(0.5, 0, 0.5);

        // An amount of 0 or below spawns nothing.
        for(int i = 0; i < mobBlock.getAmount(); i++){
            LivingEntity mob = null;

            if(defaultMob != null){
                mob = mobService.spawnMob(location, defaultMob);
            } else {
                Entity entity = world.spawnEntity(location, type);
                // A type that is not living still spawns, but it is not registered below.
                if(entity instanceof LivingEntity) mob = (LivingEntity) entity;
            }

            // Only a living entity that was actually produced is registered with the world's
            // bloodmoon.
            if(mob != null) bloodmoonService.registerMob(mob, world);
        }
    }
}
