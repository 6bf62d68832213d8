// Stand-in for the host game's class ClientWorld: only the members this project calls.
package unnamed;

/**
 * The world a client shows. Its chunks are only those handed to its chunk cache; elsewhere it
 * reads as empty.
 */
public class ClientWorld extends World {
    public ClientWorld(WorldSettings settings, int dimension, int difficulty, Profiler profiler) {
        super(null, "ClientWorld", settings, WorldProvider.createForId(dimension), profiler);
        isRemote = true;
        this.difficulty = difficulty;
    }

    @Override
    protected ChunkProvider createChunkProvider() {
        return new MultiplayerChunkCache(this);
    }
}
