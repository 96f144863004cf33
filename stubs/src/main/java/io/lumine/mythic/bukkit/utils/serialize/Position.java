// Stand-in for the MythicMobs 5 API (io.lumine.mythic.bukkit.utils.serialize.Position), for running the plug-in without MythicMobs.
package io.lumine.mythic.bukkit.utils.serialize;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/** A world name and coordinates. */
public final class Position {

    private final double x;
    private final double y;
    private final double z;
    private final String world;

    private Position(double x, double y, double z, String world) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }

    public static Position of(Location location) {
        return new Position(location.getX(), location.getY(), location.getZ(), location.getWorld().getName());
    }

    public Location toLocation() {
        return new Location(Bukkit.getWorld(world), x, y, z);
    }
}
