// Stand-in for the host game's class PlayerChunkManager: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the chunk watchers of one server world, keyed like ChunkWatcher's key.
 */
public class PlayerChunkManager {
    private final ServerWorld world;
    private final Map watcherMap = new HashMap();
    private final List changedWatchers = new ArrayList();
    public final ChunkQueue chunkLoadQueue = new ChunkQueue();

    public PlayerChunkManager(ServerWorld world) {
        this.world = world;
    }

    public ServerWorld getWorld() {
        return world;
    }

    static ServerWorld accessWorld(PlayerChunkManager manager) {
        return manager.world;
    }

    static Map accessWatcherMap(PlayerChunkManager manager) {
        return manager.watcherMap;
    }

    static List accessChangedWatchers(PlayerChunkManager manager) {
        return manager.changedWatchers;
    }

    public void markBlockForUpdate(int x, int y, int z) {
        int chunkX = x >> 4;
        int chunkZ = z >> 4;
        long key = (long) chunkX + 0x7fffffffL | (long) chunkZ + 0x7fffffffL << 32;
        ChunkWatcher watcher = (ChunkWatcher) watcherMap.get(Long.valueOf(key));
        if (watcher != null) {
            watcher.markBlockChanged(x & 15, y, z & 15);
        }
    }

    /**
     * Chunks waiting to be loaded, oldest first.
     */
    public static class ChunkQueue extends LinkedList {
        public void enqueue(ChunkPos pos) {
            add(pos);
        }
    }
}
