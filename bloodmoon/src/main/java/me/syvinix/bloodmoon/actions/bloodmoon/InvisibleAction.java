/*
 * Makes a LivingEntity invisible for a number of seconds given as text in a Tuple of entity and
 * string. isValidArgs checks that the first argument is an integer, which matches the parse done
 * when the action runs.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import lombok.Getter;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InvisibleAction implements IBloodmoonAction {


    @Getter private String[] args;

    @Override
    public void executeAction(Object obj) {
        if(!(obj instanceof Tuple)) return;

        try {
            Tuple<LivingEntity, String> tuple = (Tuple<LivingEntity, String>) obj;
            LivingEntity entity = tuple.getFirst();
            // The duration is in seconds and becomes ticks at 20 per second, so "10" gives 200
            // ticks.
            int duration = Integer.parseInt(tuple.getSecond());
            PotionEffectType effect = PotionEffectType.getByName("INVISIBILITY");
            // Amplifier 3 is zero-based, so the effect is applied at level 4.
            entity.addPotionEffect(new PotionEffect(effect, duration * 20, 3));
        } catch (Exception e) {
        }

    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.INVISIBLE_ACTION;
    }

    /**
     * Any failure above, such as a non-numeric duration or a Tuple of the wrong shape, is
     * swallowed, and the action then does nothing.
     */
    @Override
    public boolean isValidArgs(String[] args) {
        try {
            Integer.parseInt(args[0]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <duration>", Statics.INVISIBLE_ACTION);
    }
}
