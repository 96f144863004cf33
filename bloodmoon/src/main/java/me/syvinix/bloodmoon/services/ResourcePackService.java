/*
 * Sends resource packs to players. The world method applies the player method to each player
 * currently in that world, so players who join later are not covered by that call. The config is
 * read again for every player.
 */
package me.syvinix.bloodmoon.services;

import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Sends the bloodmoon pack (enabled) or the normal pack (disabled), when resource packs are on.
 */
public class ResourcePackService implements IResourcePackService {

    private final IConfigService configService;

    public ResourcePackService(IConfigService configService) {
        this.configService = configService;
    }

    @Override
    public void setResourcePackEnabled(World world, boolean enabled) {
        for (Player player : world.getPlayers())
            setResourcePackEnabled(player, enabled);
    }

    @Override
    public void setResourcePackEnabled(Player player, boolean enabled) {
        // Nothing is sent when the config switch is off, or when the URL for the requested state
        // is null or empty. This lets a server configure just one of the two packs.
        if (!this.configService.isSetResourcePack())
            return;
        String url = this.configService.getResourcePackURL(enabled);
        if (url == null || url.isEmpty())
            return;
        player.setResourcePack(url);
    }
}
