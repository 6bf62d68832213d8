// Stand-in for the host game's class PlayerChunkManager: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the chunk watchers of one server world, keyed like ChunkWatcher's key: each player
 * watches the chunks within the view distance, and the watchers pass block changes on.
 */
public class PlayerChunkManager {
    private final ServerWorld world;
    private final Map watcherMap = new HashMap();
    private final List changedWatchers = new ArrayList();
    public final ChunkQueue chunkLoadQueue = new ChunkQueue();
    private final List players = new ArrayList();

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

    private int getViewRadius() {
        return world.getServer().getPlayerList().getViewDistance() / 16;
    }

    /**
     * The player watches the chunks around it, nearest first; a player already here is left as it
     * is.
     */
    public void addPlayer(EntityPlayerMP player) {
        if (players.contains(player)) {
            return;
        }
        int centerX = MathHelper.floorDouble(player.posX) >> 4;
        int centerZ = MathHelper.floorDouble(player.posZ) >> 4;
        for (int radius = 0; radius <= getViewRadius(); ++radius) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == radius) {
                        getWatcher(centerX + dx, centerZ + dz).addPlayer(player);
                    }
                }
            }
        }
        player.managedPosX = player.posX;
        player.managedPosZ = player.posZ;
        players.add(player);
    }

    private ChunkWatcher getWatcher(int chunkX, int chunkZ) {
        Long key = Long.valueOf(key(chunkX, chunkZ));
        ChunkWatcher watcher = (ChunkWatcher) watcherMap.get(key);
        if (watcher == null) {
            watcher = new ChunkWatcher(this, chunkX, chunkZ, true);
            watcherMap.put(key, watcher);
        }
        return watcher;
    }

    /**
     * After the player has moved 8 blocks or more, it watches the chunks that came into view and
     * stops watching those that left it.
     */
    public void updatePlayerPertinentChunks(EntityPlayerMP player) {
        double dx = player.posX - player.managedPosX;
        double dz = player.posZ - player.managedPosZ;
        if (!players.contains(player) || dx * dx + dz * dz < 64.0D) {
            return;
        }
        int oldX = MathHelper.floorDouble(player.managedPosX) >> 4;
        int oldZ = MathHelper.floorDouble(player.managedPosZ) >> 4;
        int newX = MathHelper.floorDouble(player.posX) >> 4;
        int newZ = MathHelper.floorDouble(player.posZ) >> 4;
        int radius = getViewRadius();
        for (int x = Math.min(oldX, newX) - radius; x <= Math.max(oldX, newX) + radius; ++x) {
            for (int z = Math.min(oldZ, newZ) - radius; z <= Math.max(oldZ, newZ) + radius; ++z) {
                boolean wasInView = Math.abs(x - oldX) <= radius && Math.abs(z - oldZ) <= radius;
                boolean inView = Math.abs(x - newX) <= radius && Math.abs(z - newZ) <= radius;
                if (inView && !wasInView) {
                    getWatcher(x, z).addPlayer(player);
                } else if (wasInView && !inView && watcherMap.containsKey(Long.valueOf(key(x, z)))) {
                    getWatcher(x, z).removePlayer(player);
                }
            }
        }
        player.managedPosX = player.posX;
        player.managedPosZ = player.posZ;
    }

    /**
     * Loads a few of the queued chunks, then sends the block changes each watcher has gathered.
     */
    public void updatePlayerInstances() {
        for (int i = 0; i < 5 && !chunkLoadQueue.isEmpty(); ++i) {
            ChunkPos pos = (ChunkPos) chunkLoadQueue.removeFirst();
            ChunkWatcher watcher = (ChunkWatcher) watcherMap.get(Long.valueOf(key(pos.x, pos.z)));
            if (watcher != null && !watcher.loaded) {
                world.chunkProvider.provideChunk(pos.x, pos.z);
                watcher.loaded = true;
            }
        }
        for (int i = 0; i < changedWatchers.size(); ++i) {
            ((ChunkWatcher) changedWatchers.get(i)).flushBlockChanges();
        }
        changedWatchers.clear();
    }

    /**
     * The player, leaving the world, watches no chunk of it.
     */
    public void removePlayer(EntityPlayerMP player) {
        Object[] watchers = watcherMap.values().toArray();
        for (int i = 0; i < watchers.length; ++i) {
            ((ChunkWatcher) watchers[i]).removePlayerNotifying(player, false);
        }
        players.remove(player);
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
