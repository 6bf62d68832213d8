// Stand-in for the host game's class ChunkLoader: only the members this project calls.
package unnamed;

import java.io.IOException;

/**
 * Reads and writes the chunks of one dimension.
 */
public interface ChunkLoader {

    /**
     * The saved chunk, or null when it was never saved.
     */
    Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException;

    void saveChunk(World world, Chunk chunk);
}
