/*
 * Turns an action name and its string arguments into the single object that the matching action's
 * executeAction expects, built around the entity, and for shield the damage event, given at
 * construction. Each branch builds the exact shape its action casts to: the bare entity, a Tuple,
 * a FourTuple or an Object[]. A change here must match that action's cast. Names are compared
 * case-insensitively against the Statics constants. A null name, an unknown name or too few
 * arguments gives null.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import java.util.ArrayList;
import java.util.List;

import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.statics.FourTuple;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ActionArgumentsFactory {

    private Bloodmoon bloodmoon;
    private EntityDamageByEntityEvent event;
    private LivingEntity entity;

    public ActionArgumentsFactory(Bloodmoon bloodmoon, EntityDamageByEntityEvent event, LivingEntity entity) {
        this.bloodmoon = bloodmoon;
        this.event = event;
        this.entity = entity;
    }

    public Object getArguments(String actionName, String[] args) {

        if(actionName == null) return null;

        // Lightning gets only the entity; LightningAction reads its radius from its own args set
        // through setArgs, not from this object.
        if(actionName.equalsIgnoreCase(Statics.LIGHTNING_ACTION)) {
            return entity;
        }

        if(actionName.equalsIgnoreCase(Statics.REINFORCEMENTS_ACTION)) {
            if(args.length < 3) return null;
            // Only the first three arguments are used: {"a","b","c","d"} gives the location
            // followed by a, b and c, and d is dropped.
            return new Object[] { entity.getLocation(), args[0], args[1], args[2] };
        }

        if(actionName.equalsIgnoreCase(Statics.TELEPORT_ACTION)) {
            if(args.length < 1) return null;
            return new Object[] { entity.getLocation(), entity, args[0] };
        }

        if(actionName.equalsIgnoreCase(Statics.DEATH_ACTION)) {
            return entity;
        }

        if(actionName.equalsIgnoreCase(Statics.HEAL_ACTION)) {
            if(args.length < 1) return null;
            // Parsed here, so non-numeric health throws NumberFormatException rather than
            // returning null.
            return new Tuple<>(entity, Double.parseDouble(args[0]));
        }

        if(actionName.equalsIgnoreCase(Statics.STOP_ACTION)) {
            // Stop acts on the whole world the entity is in, not on the entity.
            return entity.getWorld();

        }

        if(actionName.equalsIgnoreCase(Statics.DASH_ACTION)) {
            List<Player> players = new ArrayList<>();

            // Collects players within 5 blocks on each axis, a 10-block box around the entity;
            // other entities are skipped, and the list may be empty.
            for(Entity nearEntity : entity.getNearbyEntities(5,5,5)) {
                if(nearEntity instanceof Player) {
                    players.add((Player) nearEntity);
                }
            }
            return new Tuple<>(players, entity);
        }

        if(actionName.equalsIgnoreCase(Statics.POTION_EFFECT_ACTION)) {
            if(args.length < 3) return null;
            return new FourTuple<>(entity, args[0], args[1], args[2]);
        }

        if(actionName.equalsIgnoreCase(Statics.SWAP_ACTION)) {
            return entity;
        }

        if(actionName.equalsIgnoreCase(Statics.SPEAK_ACTION)) {
            // Speak has no minimum argument count: {"run","now"} becomes "run now", and no
            // arguments gives an empty message.
            String msg = String.join(" ", args);
            return new Tuple<>(entity, msg);
        }

        if(actionName.equalsIgnoreCase(Statics.SHIELD_ACTION)) {
            if(args.length < 1) return null;
            // Shield is the only branch that passes the damage event on to its action.
            return new Object[] { entity, this.event, args[0] };
        }

        if(actionName.equalsIgnoreCase(Statics.RESPAWN_ACTION)) {
            return entity;
        }


        if(actionName.equalsIgnoreCase(Statics.EXPLODE_ACTION)) {
            if(args.length < 1) return null;
            return new Tuple<LivingEntity, String>(entity, args[0]);
        }

        if(actionName.equalsIgnoreCase(Statics.SOUND_ACTION)) {
            if(args.length < 3) return null;
            return new FourTuple<>(entity, args[0], args[1], args[2]);
        }

        if(actionName.equalsIgnoreCase(Statics.INVISIBLE_ACTION)) {
            if(args.length < 1) return null;
            return new Tuple<>(entity, args[0]);
        }

        return null;
    }

}
