/*
 * Pushes every player in a Tuple of players and mob away from that mob. The factory's dash branch
 * builds this Tuple from the players near the mob. The arguments are only stored, and any set of
 * them is accepted as valid.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import java.util.List;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class DashAction implements IBloodmoonAction {

    private String[] args;

    @Override
    public void executeAction(Object obj) {

        if(!(obj instanceof Tuple)) return;

        Tuple<List<Player>, LivingEntity> tuple;

        //noinspection unchecked
        try {
            tuple = (Tuple<List<Player>, LivingEntity>) obj;
        } catch (Exception ignored) {
            return;
        }
        List<Player> players = tuple.getFirst();
        Location mobLoc = tuple.getSecond().getLocation();

        for(Player player : players) {
            Location playerLoc = player.getLocation();
            // The horizontal offset from mob to player plus a fixed 1.5 upward, normalized and
            // then doubled, so the push speed is always 2 whatever the distance. Example: a player
            // 3 blocks east gives (3, 1.5, 0), length about 3.354, which becomes (0.894, 0.447, 0)
            // and then (1.789, 0.894, 0). A player straight above the mob gets (0, 2, 0).
            Vector vector = new Vector(playerLoc.getX() - mobLoc.getX(), 1.5, playerLoc.getZ() - mobLoc.getZ());
            vector.normalize();
            vector.multiply(2);
            player.setVelocity(vector);
        }

    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.DASH_ACTION;
    }

    @Override
    public String[] getArgs() {
        return args;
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
