/*
 * Swaps the positions of players gathered around a living entity. Players found in a box around
 * the entity are paired in list order and each pair trades locations.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import java.util.ArrayList;
import java.util.List;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SwapAction implements IBloodmoonAction{

    private String[] args;

    @Override
    public void executeAction(Object param) {
        if(!(param instanceof LivingEntity))
            return;
        LivingEntity entity = (LivingEntity) param;

        List<Player> validPlayers = new ArrayList<>();

        // The search box reaches 6 blocks on both horizontal axes and 5 vertically.
        for(Entity nearEntity : entity.getNearbyEntities(6,5,6)){
            if(nearEntity instanceof Player){
                    validPlayers.add((Player) nearEntity);
            }
        }

        // Stepping by two up to size minus one pairs player 0 with 1, 2 with 3 and so on; with
        // five players the fifth stays put, and with zero or one the loop never runs.
        for (int i =0; i < validPlayers.size()-1;i+=2){
            // Both locations are read before either teleport, so the second player lands on the
            // first player's original spot.
            Location locationFirst = validPlayers.get(i).getLocation();
            Location locationSecond = validPlayers.get(i+1).getLocation();
            validPlayers.get(i).teleport(locationSecond);
            validPlayers.get(i+1).teleport(locationFirst);

        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args =args;
    }

    @Override
    public String getName() {
        return Statics.SWAP_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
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
