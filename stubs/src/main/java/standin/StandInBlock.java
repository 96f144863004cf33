// Stand-in for a Bukkit block and its state and data (org.bukkit.block.Block, BlockState, Sign, block.data.Ageable), for running the plug-in without a server.
package standin;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

/** A position in a stand-in world; its type, sign lines and crop age live in the world. */
public class StandInBlock implements Block {

    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    StandInBlock(StandInWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    static boolean isSign(Material type) {
        return type == Material.OAK_SIGN || type == Material.OAK_WALL_SIGN;
    }

    /** Highest crop age, or -1 when the type is no crop. */
    static int maximumAge(Material type) {
        switch (type) {
            case WHEAT:
            case CARROTS:
            case POTATOES:
                return 7;
            case BEETROOTS:
                return 3;
            default:
                return -1;
        }
    }

    private StandInWorld.Cell cell() {
        StandInWorld.Cell cell = world.cellAt(x, y, z);
        return cell != null ? cell : world.setCell(x, y, z, world.typeAt(x, y, z));
    }

    /** Sets the type; a crop starts at the given age. */
    void set(Material type, int age) {
        world.setCell(x, y, z, type).age = age;
        world.getServer().print("[block] " + this);
    }

    @Override
    public Material getType() {
        return world.typeAt(x, y, z);
    }

    public void setType(Material type) {
        set(type, 0);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public BlockState getState() {
        return isSign(getType()) ? new SignState(this) : new State(this);
    }

    @Override
    public BlockData getBlockData() {
        Material type = getType();
        return maximumAge(type) < 0 ? new Data(type) : new CropData(type, cell().age);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInBlock && ((StandInBlock) o).world == world
                && ((StandInBlock) o).x == x && ((StandInBlock) o).y == y && ((StandInBlock) o).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + "," + y + "," + z + " " + getType();
    }

    /** A snapshot of a block that is no sign. */
    static class State implements BlockState {
        final StandInBlock block;
        final Material type;

        State(StandInBlock block) {
            this.block = block;
            this.type = block.getType();
        }

        @Override
        public boolean update() {
            return update(false);
        }

        /** Writes the snapshot's type back; without force only while the block still has that type. */
        public boolean update(boolean force) {
            if (block.getType() != type) {
                if (!force) {
                    return false;
                }
                block.setType(type);
            }
            return true;
        }
    }

    /** A snapshot of a sign with its four lines. */
    static final class SignState extends State implements Sign {
        private final String[] lines;

        SignState(StandInBlock block) {
            super(block);
            this.lines = block.cell().lines.clone();
        }

        @Override
        public String[] getLines() {
            return lines.clone();
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line == null ? "" : line;
        }

        @Override
        public boolean update(boolean force) {
            if (!super.update(force)) {
                return false;
            }
            block.cell().lines = lines.clone();
            block.world.getServer().print("[sign] " + block + ": " + String.join(" | ", lines));
            return true;
        }
    }

    static class Data implements BlockData {
        final Material material;

        Data(Material material) {
            this.material = material;
        }

        @Override
        public Data clone() {
            return new Data(material);
        }
    }

    /** The data of a crop (wheat, carrots, potatoes: ages 0..7; beetroots: 0..3). */
    static final class CropData extends Data implements Ageable {
        private int age;

        CropData(Material material, int age) {
            super(material);
            this.age = age;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public int getMaximumAge() {
            return maximumAge(material);
        }

        @Override
        public CropData clone() {
            return new CropData(material, age);
        }
    }
}
