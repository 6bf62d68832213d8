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

    /**
     * Whether the player watches the chunk and has already been sent it.
     */
    public boolean isChunkVisible(EntityPlayerMP player, int chunkX, int chunkZ) {
        ChunkWatcher watcher = (ChunkWatcher) watcherMap.get(Long.valueOf(key(chunkX, chunkZ)));
        return watcher != null && watcher.players.contains(player) && !player.chunksToSend.contains(new ChunkPos(chunkX, chunkZ));
    }

    private static long key(int chunkX, int chunkZ) {
        return (long) chunkX + 0x7fffffffL | (long) chunkZ + 0x7fffffffL << 32;
    }

    public void markBlockForUpdate(int x, int y, int z) {
        ChunkWatcher watcher = (ChunkWatcher) watcherMap.get(Long.valueOf(key(x >> 4, z >> 4)));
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
