/*
 * Kills a LivingEntity by setting its health to zero and ignores any other object passed in. The
 * arguments are stored for getArgs, are not used to act, and any set of them is accepted as valid.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import lombok.Getter;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;

public class DeathAction implements IBloodmoonAction {

    @Getter private String[] args;

    @Override
    public void executeAction(Object obj) {

        if(!(obj instanceof LivingEntity)) return;

        LivingEntity entity = (LivingEntity) obj;
        entity.setHealth(0.0D);
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.DEATH_ACTION;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        return true;
    }

    @Override
    public String getArgsUsage() {
        return null;
    }
}
