/*
 * Sends a message to the players near a speaking entity, with the entity's name in brackets in
 * front and the text passed through Message.getMessage. executeAction reads the entity and text
 * from a Tuple and returns without sending if either does not fit.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpeakAction implements IBloodmoonAction {

    /**
     * Holds the array given to setArgs, and getArgs hands back that same array.
     */
    private String[] args;

    @Override
    public void executeAction(Object param) {

        // Expects a Tuple of the speaking entity and the message String.
        if(!(param instanceof Tuple))
            return;
        LivingEntity entity;
        String message;
        // Both fields are cast before sending, so a wrong type in either makes the call return and
        // no player gets a message.
        try{
            Tuple tuple = (Tuple) param;
            entity = (LivingEntity) tuple.getFirst();
            message = (String) tuple.getSecond();
        }

        catch (Exception e){
            return;
        }

        // Only players within 5 blocks on each axis receive it, and the speaking entity is not in
        // this list.
        for(Entity nearEntity : entity.getNearbyEntities(5,5,5)){
            if(nearEntity instanceof Player){
                Player player = (Player) nearEntity;
                // The speaker's name is prefixed in brackets. An entity named Zombie saying "hi"
                // becomes "&f[Zombie&f] hi".
                player.sendMessage(Message.getMessage(String.format("&f[%s&f] %s", entity.getName(), message)));
            }
        }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.SPEAK_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    /**
     * Any args, including none, are accepted here.
     */
    @Override
    public boolean isValidArgs(String[] args) {
        return true;
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <message>", getName());
    }
}
