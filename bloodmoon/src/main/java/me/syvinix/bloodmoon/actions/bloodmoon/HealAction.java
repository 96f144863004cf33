/*
 * Sets a LivingEntity's health from a Tuple of entity and Double. The factory parses the number
 * when it builds that Tuple, so this class receives it already as a Double. isValidArgs checks
 * that the first argument parses the same way. Example with max health 20: "25" gives 20, and
 * "7.5" gives 7.5.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import lombok.Getter;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;

public class HealAction implements IBloodmoonAction {

    @Getter private String[] args;

    @Override
    public void executeAction(Object obj) {
        if(!(obj instanceof Tuple)) return;

        LivingEntity entity;
        Double newAmount;

        try {
            // A non-Tuple object is dropped by the check above; a Tuple that reaches here is
            // assumed to hold an entity and a Double.
            Tuple<LivingEntity, Double> tuple = (Tuple<LivingEntity, Double>) obj;
            entity = tuple.getFirst();
            newAmount = tuple.getSecond();
        } catch (Exception ignored) {
            return;
        }

        // The value is absolute: 10 leaves the entity at 10 whatever its prior health. A value
        // above max health gives max health; a negative one makes setHealth throw.
        entity.setHealth(Math.min(newAmount, entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()));
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.HEAL_ACTION;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        try {
            // Accepts anything Double.parseDouble accepts, such as "5", "2.5" or "1e1"; a missing
            // first argument is caught and gives false.
            Double.parseDouble(args[0]);
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <health>", Statics.HEAL_ACTION);
    }
}
