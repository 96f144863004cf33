package me.syvinix.bloodmoon.actions;

import io.lumine.xikage.mythicmobs.MythicMobs;

import lombok.Getter;

import me.syvinix.bloodmoon.custommobs.DefaultMob;
import me.syvinix.bloodmoon.interfaces.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Spawns mobs around a location and registers each with the bloodmoon service. The name is tried
 * first as a mobs.yml mob, then as an entity type.
 */
public class MobReinforcementAction implements IBloodmoonAction {

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;

    @Getter private String[] args;

    public MobReinforcementAction(IBloodmoonService bloodmoonService, IMobService mobService) {

        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
    }

    @Override
    public void executeAction(Object obj) {

        if(!(obj instanceof Object[])) return;

        Object[] objects = (Object[]) obj;

        // Expects location, name, radius and amount, in the order ActionArgumentsFactory builds
        // them.
        if(objects.length < 4) return;

        try {
            Location location = (Location) objects[0];
            String mobString = String.valueOf(objects[1]);
            DefaultMob mob = this.mobService.getMob(mobString);
            EntityType entityType = null;

            if(mob == null) {
                // so no mobs.yml mob was specified, try the entity
                entityType = Statics.getEntityType(mobString);
            }

            // A parse failure here aborts the whole action through the catch below.
            int radius = Integer.parseInt((String) objects[2]);
            int amount = Integer.parseInt((String) objects[3]);

            // An amount of zero or less spawns nothing.
            for(int i = 0; i < amount; i++) {

                // Each spawn gets its own point within the radius.
                Location loc = Statics.getLocation(location, radius);

                LivingEntity livingEntity;

                if(mob == null) {
                    livingEntity = this.mobService.spawnMob(loc, entityType);
                } else if(Bukkit.getPluginManager().getPlugin("MythicMobs") != null && MythicMobs.inst().getMobManager().getMobNames().contains(mobString)) {
                    livingEntity = (LivingEntity) MythicMobs.inst().getMobManager().spawnMob(mobString, location).getEntity().getBukkitEntity();
                } else {
                    livingEntity = this.mobService.spawnMob(loc, mob);
                }
                // A failure partway stops the loop, and mobs already spawned stay registered.
                this.bloodmoonService.registerMob(livingEntity, livingEntity.getWorld());
            }
        } catch (Exception ignored) {
            return;
        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.REINFORCEMENTS_ACTION;
    }

    /**
     * Valid when radius and amount (args[1], args[2]) parse as integers and the mob name resolves
     * to a custom mob or an entity type.
     */
    @Override
    public boolean isValidArgs(String[] args) {
        try {
            DefaultMob mob = this.mobService.getMob(String.valueOf(this.args[0]));
            EntityType entityType = null;

            if(mob == null) {
                entityType = Statics.getEntityType(String.valueOf(this.args[0]));
            }
            Integer.parseInt(args[1]);
            Integer.parseInt(args[2]);

            return mob != null || entityType != null;
        } catch (Exception ex) {
            return false;
        }

    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <custom mob/entity type> <radius> <amount>", Statics.REINFORCEMENTS_ACTION);
    }
}
