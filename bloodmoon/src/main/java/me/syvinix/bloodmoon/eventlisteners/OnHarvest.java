/*
 * The handler acts only on non-cancelled breaks in a world with a running bloodmoon. The block
 * must have Ageable data at its maximum age. It rolls the harvest chance and turns off item drops
 * when the roll misses, while the block still breaks.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.Random;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * A fully grown crop broken during a bloodmoon drops its items only by the harvest chance.
 */
public class OnHarvest implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;

    public OnHarvest(IBloodmoonService bloodmoonService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
    }

    @EventHandler
    public void onHarvest(BlockBreakEvent e){

        if(e.isCancelled()) return;

        Block block = e.getBlock();

        if(!bloodmoonService.bloodmoonIsRunning(block.getWorld())) return;

        BlockData data = block.getBlockData();

        // Any block whose data is Ageable counts as a crop here.
        if(!(data instanceof Ageable)) return;

        Ageable crop = (Ageable) data;

        // A crop still growing drops normally.
        if(crop.getAge() < crop.getMaximumAge()) return;

        // The harvest chance is the percent of ripe crops that keep their drops. With 70, a roll
        // under 70 keeps them, so about 30% drop nothing.
        if(new Random().nextDouble() * 100 < configService.getHarvestChance()) return;

        e.setDropItems(false);
    }
}
