/*
 * Narrows SpawnMob to boss mobs by overriding its canSpawn hook. SpawnMob runs every argument and
 * lookup check first. A mob without the boss flag then gets a typeNotValid reply naming boss, and
 * nothing is spawned.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.entity.Player;

/**
 * Spawns a boss mob at the player, like SpawnMob. Argument: [mob], a mob with the boss flag.
 */
public class SpawnBoss extends SpawnMob {

    public SpawnBoss(IMobService mobService, IMessageService messageService, IBloodmoonService bloodmoonService) {
        super(mobService, messageService, bloodmoonService);
    }

    @Override
    protected boolean canSpawn(DefaultMob mob, Player player) {
        if (mob.isBoss())
            return true;
        player.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("boss").getMessage());
        return false;
    }
}
