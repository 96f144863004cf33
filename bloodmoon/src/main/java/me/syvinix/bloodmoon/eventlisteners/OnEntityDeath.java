/*
 * Handles the deaths of entities tagged with 'mobID' metadata. A mob flagged to respawn is
 * replaced by a new copy, and the rest of the handling is skipped. Otherwise, in a world with a
 * bloodmoon, the mob's life cycle runs its death actions, the bloodmoon despawns the mob, and the
 * loot is rebuilt from the mob's configured drops, with each drop rolled on its own.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import me.syvinix.bloodmoon.actions.bloodmoon.ActionArgumentsFactory;
import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.models.LifeCycle;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class OnEntityDeath implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;
    private final IConfigService configService;

    public OnEntityDeath(IBloodmoonService bloodmoonService, IMobService mobService, IConfigService configService){
        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
        this.configService = configService;
    }


    @EventHandler
    public void onEntityDeath(EntityDeathEvent e){

        LivingEntity entity = e.getEntity();
        List<MetadataValue> mobIDTags = entity.getMetadata("mobID");

        // Untagged entities are ignored; the first tag value is the mob type ID used later to look
        // up drops.
        if(mobIDTags.size() < 1) return;

        String mobTypeID = mobIDTags.get(0).asString();

        // Respawn is checked before the bloodmoon lookup, so a flagged mob is respawned even when
        // no bloodmoon is found for its world.
        if(processRespawn(e.getEntity())) {
            return;
        }

        Bloodmoon bloodmoon = bloodmoonService.getBloodmoon(e.getEntity().getWorld());
        if(bloodmoon == null) return;

        DefaultMob defaultMob = mobService.getMob(entity);
        if(defaultMob == null) return;

        LifeCycle lifeCycle = mobService.getLifeCycle(entity.getUniqueId());

        if(lifeCycle != null) {
            // Death actions run with no damage event, with the killer Bukkit reports (null when no
            // player landed the kill), and with the first bloodmoon found for the same world
            // instance.
            lifeCycle.executeDeath(new ActionArgumentsFactory(bloodmoonService.getAllBloodmoons().stream().filter(b -> b.getWorld() == e.getEntity().getWorld()).collect(Collectors.toList()).get(0), null, entity), entity.getKiller(), entity.getWorld());
        }

        bloodmoon.despawnMob(entity);

        HashMap<ItemStack,Double> dropItems = mobService.getDrops(mobTypeID);

        //Disable all equipment drops regardless
        try {

            // Drop chances for worn and held equipment are set to zero whether or not configured
            // drops exist; any exception here is swallowed.
            EntityEquipment equipment = entity.getEquipment();

            if (equipment != null) {
                equipment.setChestplateDropChance(0f);
                equipment.setHelmetDropChance(0f);
                equipment.setBootsDropChance(0f);
                equipment.setLeggingsDropChance(0f);

                equipment.setItemInMainHandDropChance(0f);
                equipment.setItemInOffHandDropChance(0f);
            }

        }
        catch (Exception ex){
        }

        // Default drops are cleared only when the mob has configured drops, so a mob without any
        // keeps its normal loot.
        if(dropItems.size() != 0) {
            e.getDrops().clear();
        }

        //Loop through all drops for the mob, if their drop chance is higher than the probability (%) then drop it
        for(Map.Entry<ItemStack,Double> dropItem : dropItems.entrySet()){

            // The chance is a percentage compared against a roll in [0, 100). A chance of 25 drops
            // when the roll is at most 25, about one death in four, and a chance of 100 or more
            // always drops.
            double probability = new Random().nextDouble() * 100;
            double dropChance = dropItem.getValue();

            if(dropChance >= probability){
                e.getDrops().add(dropItem.getKey());
            }

        }

    }

    /**
     * Processes the respawn routine for the mob, if needed.
     * @param victim to be respawned entity
     * @return true if mob will be respawned, otherwise false
     */
    private boolean processRespawn(LivingEntity victim){

        // A missing tag, a different metadata type or a false value returns false, and normal
        // death handling goes on.
        List<MetadataValue> list = victim.getMetadata("doRespawn");
        if(list.size() == 0) return false;

        MetadataValue metadataValue = list.get(0);

        if(!(metadataValue instanceof FixedMetadataValue)) return false;

        FixedMetadataValue fixedMetadataValue = (FixedMetadataValue) metadataValue;

        if(!fixedMetadataValue.asBoolean()) {
            return fixedMetadataValue.asBoolean();
        }

        DefaultMob defaultMob = mobService.getMob(victim);
        // The definition's health is halved before spawning, so 40 becomes 20, and the copy is
        // tagged doRespawn=false so that it cannot respawn again.
        defaultMob.setHealth(defaultMob.getHealth() / 2.0);

        LivingEntity respawningMob = mobService.spawnMob(victim.getLocation(), defaultMob);
        respawningMob.setMetadata("doRespawn", new FixedMetadataValue(mobService.getPlugin(), false));

        Statics.createRespawnEffect(victim.getLocation());

        //Register the respawned mob with the running bloodmoon
        if(bloodmoonService.bloodmoonIsRunning(respawningMob.getWorld())) {
            bloodmoonService.registerMob(respawningMob, respawningMob.getWorld());
        }


        // Reached only when the flag is true, so this returns true.
        return fixedMetadataValue.asBoolean();

    }
}
