// Stand-in for a Bukkit chunk (org.bukkit.Chunk), for running the plug-in without a server.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;

/** A 16x16 column of a stand-in world. */
public class StandInChunk implements Chunk {

    private final StandInWorld world;
    private final int x;
    private final int z;

    StandInChunk(StandInWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public Entity[] getEntities() {
        List<Entity> inside = new ArrayList<>();
        for (Entity entity : world.getStandInEntities()) {
            if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) {
                inside.add(entity);
            }
        }
        return inside.toArray(new Entity[0]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInChunk && ((StandInChunk) o).world == world && ((StandInChunk) o).x == x && ((StandInChunk) o).z == z;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * world.hashCode() + x) + z;
    }
}
