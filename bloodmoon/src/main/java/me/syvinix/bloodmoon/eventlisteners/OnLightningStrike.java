/*
 * The handler runs only in a world with a running bloodmoon and only for real strikes, not
 * effects. Each creeper in a box around the strike may become powered. Then one separate roll may
 * spawn a zombie at the strike point and hand it to the bloodmoon service to replace.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.Random;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.LightningStrikeEvent;

/**
 * Lightning during a bloodmoon may power nearby creepers and may bring a bloodmoon mob.
 */
public class OnLightningStrike implements Listener {

    /**
     * Half-size of the search box on each axis, giving a 10 by 10 by 10 box centered on the
     * strike.
     */
    private static final double CREEPER_RADIUS = 5;

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;

    public OnLightningStrike(IBloodmoonService bloodmoonService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @EventHandler
    public void onLightningStrike(LightningStrikeEvent e){

        World world = e.getWorld();

        if(!bloodmoonService.bloodmoonIsRunning(world)) return;

        LightningStrike lightning = e.getLightning();
        // A lightning effect (e.g. a death action) is only seen, it strikes nothing.
        if(lightning.isEffect()) return;

        Location location = lightning.getLocation();
        // One Random serves both the creeper rolls and the spawn roll.
        Random random = new Random();

        // Each creeper near the strike rolls on its own.
        for(Entity entity : lightning.getNearbyEntities(CREEPER_RADIUS, CREEPER_RADIUS, CREEPER_RADIUS)){
            // The chance is a percentage. A creeper that is already powered is simply set again.
            if(entity instanceof Creeper && random.nextDouble() * 100 < configService.getChargedCreeperChance()){
                ((Creeper) entity).setPowered(true);
            }
        }

        // The spawn roll is independent of the creeper rolls and happens at most once per strike.
        if(random.nextDouble() * 100 < configService.getLightningStrikeChance()){
            // The cast holds because a spawned ZOMBIE is a living entity.
            LivingEntity zombie = (LivingEntity) world.spawnEntity(location, EntityType.ZOMBIE);
            // The new zombie goes to the service's replaceMob with the flag set to true.
            bloodmoonService.replaceMob(zombie, true);
        }
    }
}
