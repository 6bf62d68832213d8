// Stand-in for the host game's class MapGenBase: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Base of the carvers that work on a chunk's raw block array. A chunk is carved by every source
 * chunk within range of it, each with the random seeded for that source chunk.
 */
public class MapGenBase {
    /** How many chunks around a chunk may reach into it. */
    protected int range = 8;
    protected Random random = new Random();
    protected World world;

    /**
     * Runs the source chunks within range over the chunk's blocks (null while only structure
     * starts are sought).
     */
    public void generate(World world, int chunkX, int chunkZ, byte[] data) {
        this.world = world;

        for (int sourceX = chunkX - range; sourceX <= chunkX + range; ++sourceX) {
            for (int sourceZ = chunkZ - range; sourceZ <= chunkZ + range; ++sourceZ) {
                random = sourceRandom(sourceX, sourceZ);
                generate(world, sourceX, sourceZ, chunkX, chunkZ, data);
            }
        }
    }

    /**
     * The numbers a source chunk draws; each kind of carver draws its own.
     */
    protected Random sourceRandom(int sourceChunkX, int sourceChunkZ) {
        return world.createChunkRandom(sourceChunkX, sourceChunkZ, getClass().getName().hashCode());
    }

    protected void generate(World world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ, byte[] data) {
    }
}
