/*
 * Handles the subcommand that spawns a custom mob where the calling player stands. It requires a
 * player sender and a known mob name. It then asks the overridable canSpawn hook before spawning
 * through the mob service. If a bloodmoon is running in the player's world, the new entity is
 * registered with the bloodmoon service.
 */
package me.syvinix.bloodmoon.commands.subcommands.mob;

import me.syvinix.bloodmoon.defaults.DefaultMob;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Spawns a custom mob at the player. Argument: [mob]. A mob spawned while a bloodmoon runs in
 * the player's world belongs to that bloodmoon.
 */
public class SpawnMob implements ISubCommand {

    private final IMobService mobService;
    /**
     * Protected so subclasses such as SpawnBoss can send replies from their canSpawn override.
     */
    protected final IMessageService messageService;
    private final IBloodmoonService bloodmoonService;

    public SpawnMob(IMobService mobService, IMessageService messageService, IBloodmoonService bloodmoonService) {
        this.mobService = mobService;
        this.messageService = messageService;
        this.bloodmoonService = bloodmoonService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players are accepted, because both the spawn location and the world checked for a
        // running bloodmoon come from the player.
        if (!(sender instanceof Player))
        {
            sender.sendMessage(messageService.getMessage(Message.commandOnlyForPlayers, true));
            return true;
        }

        Player player = (Player) sender;

        if (args.length < 1)
        {
            player.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("mob name").getMessage());
            return true;
        }

        DefaultMob mob = mobService.getMob(args[0]);

        if (mob == null)
        {
            player.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        // A false result ends the command quietly here, since the hook has already told the player
        // why.
        if (!canSpawn(mob, player))
            return true;

        LivingEntity entity = mobService.spawnMob(player.getLocation(), mob);

        // A null entity means the service spawned nothing, reported as an invalid mob, and nothing
        // gets registered.
        if (entity == null)
        {
            player.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("mob").getMessage());
            return true;
        }

        // Registration happens only when a bloodmoon is running in the player's current world. At
        // other times the mob is spawned unregistered.
        if (bloodmoonService.bloodmoonIsRunning(player.getWorld()))
            bloodmoonService.registerMob(entity, player.getWorld());

        player.sendMessage(messageService.getMessageHelper(Message.typeSpawned).useConfigMessage().usePrefix().setType(mob.getMobID()).getMessage());
        return true;
    }

    /**
     * Whether this command spawns the mob; tells the player why not.
     */
    protected boolean canSpawn(DefaultMob mob, Player player) {
        // The base command allows every mob, and subclasses override this to add conditions.
        return true;
    }
}
