/*
 * Declares the operations a chunk source offers, addressed by chunk coordinates: existence checks,
 * lookup and loading, unloading, population, saving, per-tick work, spawn lists, structure lookup
 * and a loaded-chunk count.
 */
package unnamed;

import java.util.List;

public interface ChunkProvider {

    boolean chunkExists(int chunkX, int chunkZ);

    Chunk getChunk(int chunkX, int chunkZ);

    Chunk provideChunk(int chunkX, int chunkZ);

    void unloadChunk(int chunkX, int chunkZ);

    void populate(ChunkProvider provider, int chunkX, int chunkZ);

    boolean saveChunks(boolean saveAll, ProgressListener listener);

    boolean tick();

    boolean canSave();

    String getProviderName();

    List getPossibleCreatures(EntityType type, int x, int y, int z);

    BlockPos3 getNearestStructure(World world, String name, int x, int y, int z);

    int getLoadedChunkCount();

    void recreateStructures(int chunkX, int chunkZ);
}
