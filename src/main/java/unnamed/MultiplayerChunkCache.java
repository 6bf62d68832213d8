package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side chunk store. Chunks are created on demand and never generated or saved here.
 */
public class MultiplayerChunkCache implements ChunkProvider
{
    private Chunk emptyChunk;

    /** The mapping between ChunkCoordinates and Chunks that we use to cache chunks for us. */
    private LongHashMap chunkMap = new LongHashMap();

    /** List of loaded chunks. */
    private List loadedChunks = new ArrayList();

    /** Reference to the World object. */
    private World world;

    public MultiplayerChunkCache(World world)
    {
        // One shared placeholder at chunk 0,0 is returned for every position that is not cached.
        emptyChunk = new VoidChunkGenerator(world, 0, 0);
        this.world = world;
    }

    /**
     * Checks to see if a chunk exists at x, z; always true
     */
    public boolean chunkExists(int chunkX, int chunkZ)
    {
        // Always true, so callers always go through getChunk, which falls back to the placeholder.
        return true;
    }

    /**
     * Unload chunk at the given coordinates
     */
    public void unloadChunk(int chunkX, int chunkZ)
    {
        Chunk chunk = getChunk(chunkX, chunkZ);

        // onChunkUnload is skipped for chunks whose isEmpty returns true.
        if (!chunk.isEmpty())
        {
            chunk.onChunkUnload();
        }

        chunkMap.remove(ChunkPos.packXZ(chunkX, chunkZ));
        loadedChunks.remove(chunk);
    }

    /**
     * Creates a new chunk at the chunk location specified and caches it
     */
    public Chunk provideChunk(int chunkX, int chunkZ)
    {
        // Creates a fresh chunk and replaces any chunk already cached at this position.
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        loadedChunks.remove(chunkMap.get(ChunkPos.packXZ(chunkX, chunkZ)));
        chunkMap.put(ChunkPos.packXZ(chunkX, chunkZ), chunk);
        loadedChunks.add(chunk);
        chunk.isChunkLoaded = true;
        return chunk;
    }

    /**
     * Returns the cached chunk, or the empty chunk if none is cached
     */
    public Chunk getChunk(int chunkX, int chunkZ)
    {
        Chunk chunk = (Chunk)chunkMap.get(ChunkPos.packXZ(chunkX, chunkZ));
        // Never returns null.
        return chunk == null ? emptyChunk : chunk;
    }

    /**
     * Does nothing and returns true.
     */
    public boolean saveChunks(boolean alwaysTrue, ProgressListener progress)
    {
        return true;
    }

    /**
     * Returns if the IChunkProvider supports saving.
     */
    public boolean canSave()
    {
        return false;
    }

    /**
     * Does nothing.
     */
    public void populate(ChunkProvider chunkProvider, int chunkX, int chunkZ) {}

    public boolean tick()
    {
        return false;
    }

    /**
     * Converts the instance data to a readable string.
     */
    public String getProviderName()
    {
        // Reports the number of cached chunks, not the size of loadedChunks.
        return "MultiplayerChunkCache: " + chunkMap.size();
    }

    /**
     * Returns a list of creatures of the specified type that can spawn at the given location.
     */
    public List getPossibleCreatures(EntityType entityType, int x, int y, int z)
    {
        return null;
    }

    public BlockPos3 getNearestStructure(World world, String name, int x, int y, int z)
    {
        return null;
    }

    public int getLoadedChunkCount()
    {
        return loadedChunks.size();
    }

    public void recreateStructures(int chunkX, int chunkZ) {}
}
