// Stand-in for the host game's class MapGenBase: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Base of the carvers that work on a chunk's raw block array.
 */
public class MapGenBase {
    /** How many chunks around a chunk may reach into it. */
    protected int range = 8;
    protected Random rand = new Random();
    protected World world;

    protected void generate(World world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ, byte[] data) {
    }
}
