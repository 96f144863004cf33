/*
 * Applies a potion effect to players standing near an entity. isValidArgs checks configured args
 * in the order potion type, duration, level, and executeAction expects a FourTuple carrying the
 * entity followed by those same three values as strings.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.FourTuple;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEffectAction implements IBloodmoonAction {


    private String args[];


    @Override
    public void executeAction(Object param) {
        if(!(param instanceof FourTuple))
            return;
        LivingEntity entity;
        int duration;
        PotionEffectType type;
        int amp;
        // Every cast and parse sits in one try block, so a wrong element type or an unparsable
        // number ends the call silently with no effect applied.
        try{
            FourTuple tuple = (FourTuple) param;
            entity = (LivingEntity) tuple.getFirst();
            duration = Integer.parseInt((String) tuple.getThird());
            type = PotionEffectType.getByName((String) tuple.getSecond());
            amp = Integer.parseInt((String) tuple.getFourth());
        }

        catch (Exception e){
            return;
        }
        // Only players within 5 blocks of the entity on each axis are affected; nearby mobs are
        // skipped.
        for(Entity nearEntity : entity.getNearbyEntities(5,5,5)){
            if(nearEntity instanceof Player){
                Player player = (Player) nearEntity;
                // Duration is taken in seconds and multiplied by 20 to get server ticks, so a
                // duration of "10" gives a 200-tick effect; amp is passed through as the
                // amplifier.
                player.addPotionEffect(new PotionEffect(type, duration*20, amp));
            }
        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;

    }

    @Override
    public String getName() {
        return Statics.POTION_EFFECT_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        try{
            PotionEffectType type = PotionEffectType.getByName(args[0]);
            // unknown potion names yield null instead of throwing
            if(type == null)
                return false;
            // The parsed values are discarded; parsing only proves that args[1] and args[2] are
            // integers, and an array shorter than three throws and yields false.
            int duration = Integer.parseInt(args[1]);
            int amp = Integer.parseInt(args[2]);
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <potion type> <duration> <level>", getName());
    }
}
