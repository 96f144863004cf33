/*
 * Plays a sound to players near an entity through the injected sound service. isValidArgs checks
 * configured args as sound name, volume, pitch, and executeAction expects a FourTuple of the
 * entity plus those three values as strings, which it parses before playing.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.ISoundService;
import me.syvinix.bloodmoon.statics.FourTuple;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SoundAction implements IBloodmoonAction {

    private final ISoundService soundService;
    private String args[];


    public SoundAction(ISoundService soundService){

        this.soundService = soundService;
    }

    @Override
    public void executeAction(Object param) {
        if(!(param instanceof FourTuple))
            return;
        LivingEntity entity;
        String sound;
        float vol;
        float pitch;
        try{
            FourTuple tuple = (FourTuple) param;
            entity = (LivingEntity) tuple.getFirst();
            sound = (String) tuple.getSecond();
            // A bad cast or a non-numeric volume or pitch throws and returns early, so no player
            // hears anything.
            vol = Float.parseFloat((String) tuple.getThird());
            pitch = Float.parseFloat((String) tuple.getFourth());
        }

        catch (Exception e){
            return;
        }



        // Only players within 5 blocks on each axis hear the sound.
        for(Entity nearEntity : entity.getNearbyEntities(5,5,5)){
            if(nearEntity instanceof Player){
                Player player = (Player) nearEntity;
                // The sound name reaches the service as a raw string and is not rechecked against
                // Sound here.
                soundService.playSound(player, sound, vol, pitch);
            }
         }
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;

    }

    @Override
    public String getName() {
        return Statics.SOUND_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
    }

    @Override
    public boolean isValidArgs(String[] args) {
        try{
            // Sound.valueOf needs the exact enum constant name, case included; any other string
            // throws IllegalArgumentException, which the catch turns into false.
            Sound sound = Sound.valueOf(args[0]);
            float vol = Float.parseFloat(args[1]);
            float pitch = Float.parseFloat(args[2]);
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    @Override
    public String getArgsUsage() {
        return String.format("%s <sound> <volume> <pitch>", getName());
    }
}
