/*
 * Spawns a group of mobs around a point as a bloodmoon action and registers each one with the
 * bloodmoon service. A name is resolved first as a custom mob and only otherwise as a plain entity
 * type. Custom mobs spawn through MythicMobs when that plugin is enabled and knows the name, and
 * through the mob service otherwise. isValidArgs checks the configured arguments, which lack the
 * location that executeAction receives in front of them.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import io.lumine.mythic.api.MythicProvider;
import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.utils.serialize.Position;

import java.util.Optional;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class MobReinforcementAction implements IBloodmoonAction {

    private final IBloodmoonService bloodmoonService;
    private final IMobService mobService;
    private String[] args;

    public MobReinforcementAction (IBloodmoonService bloodmoonService, IMobService mobService) {
        this.bloodmoonService = bloodmoonService;
        this.mobService = mobService;
    }

    /**
     * Expects an Object[] of origin Location, mob name, radius and amount, with the last two as
     * strings; for example {loc, name, "5", "3"} spawns three mobs, each at its own point from
     * Statics.getLocation(loc, 5). An array with fewer than four entries does nothing.
     */
    @Override
    public void executeAction(Object action_data) {

        if(!(action_data instanceof Object[]))
            return;

        Object[] data = (Object[]) action_data;

        if(data.length < 4)
            return;

        try {

            Location entityLocation = (Location) data[0];
            String mobName = String.valueOf(data[1]);
            DefaultMob customMob = mobService.getMob(mobName);
            EntityType entityType = null;

            if(customMob == null) {
                entityType = Statics.getEntityType(mobName);
            }

            // Both numbers are parsed before the loop, so a non-numeric value spawns nothing, and
            // an amount of zero or less skips the loop.
            int radius = Integer.parseInt((String)data[2]);
            int amount = Integer.parseInt((String)data[3]);

            LivingEntity entity = null;

            for (int i = 0; i < amount; i++) {

                // A target is computed in each iteration rather than once for the whole group.
                Location targetLocation = Statics.getLocation(entityLocation, radius);

                entity = null;

                if(customMob == null) {
                    entity = mobService.spawnMob(targetLocation, entityType);
                }
                else {
                    // MythicMobs logic
                    if (Bukkit.getPluginManager().isPluginEnabled("MythicMobs")) {
                        if (MythicProvider.get().getMobManager().getMobNames().contains(mobName)) {
                            Optional<MythicMob> mythicMobOptional = MythicProvider.get().getMobManager().getMythicMob(mobName);
                            if (mythicMobOptional.isPresent()) {
                                Position position = Position.of(targetLocation);
                                AbstractLocation location = new AbstractLocation(position);
                                // Spawned at level 0, and the resulting Bukkit entity is cast to
                                // LivingEntity.
                                entity = (LivingEntity) mythicMobOptional.get().spawn(location, 0).getEntity().getBukkitEntity();
                            } else {
                                entity = mobService.spawnMob(targetLocation, customMob);
                            }
                        } else {
                            entity = mobService.spawnMob(targetLocation, customMob);
                        }
                    }
                    else {
                        entity = mobService.spawnMob(targetLocation, customMob);
                    }
                }

                // Any exception inside the loop, such as a failed cast, silently ends the
                // remaining spawns; mobs already spawned stay registered.
                bloodmoonService.registerMob(entity, entity.getWorld());
            }
        } catch (Exception ignored) {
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

    @Override
    public String[] getArgs() {
        return this.args;
    }

    /**
     * Arguments are <mobname> <radius> <amount> with no location. Fewer than three entries or a
     * non-integer radius or amount returns false through the catch, and the name must resolve to a
     * custom mob or an entity type.
     */
    @Override
    public boolean isValidArgs(String[] args) {

        try{
            // <mobname> <radius> <amount>
            DefaultMob customMob = mobService.getMob(String.valueOf(args[0]));
            EntityType entityType = null;

            if(customMob == null) {
                entityType = Statics.getEntityType(String.valueOf(args[0]));
            }

            int radius = Integer.parseInt(args[1]);
            int amount = Integer.parseInt(args[2]);

            return customMob != null || entityType != null;
        }
        catch (Exception e) {
            return false;
        }

    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <custom mob/entity type> <radius> <amount>", Statics.REINFORCEMENTS_ACTION);
    }
}
