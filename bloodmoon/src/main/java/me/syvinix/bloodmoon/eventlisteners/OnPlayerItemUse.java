/*
 * The handler reacts only to right-clicks with the pathfinder item in a world with a running
 * bloodmoon. A per-player cooldown is kept in the map owned by the mob service. The last-use time
 * is stored before the boss search, so the cooldown starts even when no boss is found. In that
 * case the player gets the not-found message with "boss" as the type.
 */
package me.syvinix.bloodmoon.eventlisteners;

import java.util.HashMap;
import java.util.UUID;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Bootstrapper;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking the pathfinder during a bloodmoon points the compass to the nearest boss, at
 * most once per path delay.
 */
public class OnPlayerItemUse implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMobService mobService;

    public OnPlayerItemUse(IBloodmoonService bloodmoonService, IConfigService configService, IMobService mobService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.mobService = mobService;
    }

    @EventHandler
    public void onPlayerItemUse(PlayerInteractEvent e){

        // Both right-click forms count; left clicks are ignored.
        if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack item = e.getItem();

        // The item is null when the hand is empty.
        if(item == null || !Statics.isPathFinder(item)) return;

        Player player = e.getPlayer();

        if(!bloodmoonService.bloodmoonIsRunning(player.getWorld())) return;

        // The delay is in seconds, the stored times in milliseconds.
        HashMap<UUID, Long> pathDelays = mobService.getPathDelays();
        // A player with no entry has never used it and passes the check.
        Long lastUse = pathDelays.get(player.getUniqueId());
        long now = System.currentTimeMillis();

        // With a delay of 10, the limit is 10000 ms, so a use 4000 ms after the last one is
        // silently ignored.
        if(lastUse != null && now - lastUse < configService.getPathDelay() * 1000L) return;

        // The map is the mob service's own, so the change persists there for later clicks.
        pathDelays.put(player.getUniqueId(), now);

        IMessageService messageService = Bootstrapper.getBootstrapper().getMessageService();
        LivingEntity boss = mobService.getNearbyBoss(player);

        if(boss == null){
            // The %type% placeholder is filled with the word "boss".
            player.sendMessage(messageService.getMessage(Message.typeNotFound, true).replaceAll("%type%", "boss"));
            return;
        }

        player.setCompassTarget(boss.getLocation());
    }
}
