// Stand-in for the host game's class OverworldChunkProvider: only the members this project calls.
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overworld chunk source, and the base of the others. No terrain is generated: every chunk it
 * supplies starts empty and is kept until unloaded.
 */
public class OverworldChunkProvider implements ChunkProvider {
    private final World world;
    private final Map chunks = new HashMap();

    public OverworldChunkProvider(World world, long seed, boolean mapFeatures) {
        this.world = world;
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return chunks.containsKey(Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ)));
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return provideChunk(chunkX, chunkZ);
    }

    public Chunk provideChunk(int chunkX, int chunkZ) {
        Long key = Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ));
        Chunk chunk = (Chunk) chunks.get(key);
        if (chunk == null) {
            chunk = new Chunk(world, chunkX, chunkZ);
            chunks.put(key, chunk);
        }
        return chunk;
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        chunks.remove(Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ)));
    }

    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
    }

    public boolean saveChunks(boolean saveAll, ProgressListener listener) {
        return true;
    }

    public boolean tick() {
        return false;
    }

    public boolean canSave() {
        return false;
    }

    public String getProviderName() {
        return getClass().getSimpleName() + ": " + chunks.size();
    }

    public List getPossibleCreatures(EntityType type, int x, int y, int z) {
        return world.getChunk(x, z).getSpawnList(type);
    }

    public BlockPos3 getNearestStructure(World world, String name, int x, int y, int z) {
        return null;
    }

    public int getLoadedChunkCount() {
        return chunks.size();
    }

    public void recreateStructures(int chunkX, int chunkZ) {
    }
}
