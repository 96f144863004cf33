/*
 * Keeps boss bar membership and the resource pack in step when a player moves between worlds. The
 * player always leaves the old world's boss bar and joins the new one's. The resource pack is only
 * touched when exactly one of the two worlds has a running bloodmoon.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class OnWorldChange implements Listener
{
    private final IBloodmoonService bloodmoonService;
    private final IResourcePackService resourcePackService;
    private final IConfigService configService;

    public OnWorldChange(IBloodmoonService bloodmoonService, IResourcePackService resourcePackService, IConfigService configService)
    {
        this.bloodmoonService = bloodmoonService;
        this.resourcePackService = resourcePackService;
        this.configService = configService;
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event)
    {
        final Player player = event.getPlayer();

        bloodmoonService.getBloodmoon(event.getFrom())
                .getBossbar()
                .removePlayer(player);

        bloodmoonService.getBloodmoon(player.getWorld())
                .getBossbar()
                .addPlayer(player);

        // These two checks return when the two worlds agree. Going from a running world to an idle
        // one, for example, reaches the last line and calls setResourcePackEnabled with false.
        if (bloodmoonService.bloodmoonIsRunning(player.getWorld()) && bloodmoonService.bloodmoonIsRunning(event.getFrom()))
            return;

        if (!bloodmoonService.bloodmoonIsRunning(player.getWorld()) && !bloodmoonService.bloodmoonIsRunning(event.getFrom()))
            return;

        if (configService.isSetResourcePack())
            resourcePackService.setResourcePackEnabled(player, bloodmoonService.bloodmoonIsRunning(player.getWorld()));
    }
}
