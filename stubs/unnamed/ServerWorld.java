// Stand-in for the host game's class ServerWorld: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.MinecraftServer;

/**
 * A world run by a server: it keeps the scheduled block ticks, its entity tracker and the
 * watchers of its chunks.
 */
public class ServerWorld extends World {
    private final MinecraftServer server;
    private final EntityTracker entityTracker;
    private final PlayerChunkManager playerChunkManager;
    /** Scheduled ticks, for lookup and in time order. */
    private Set pendingTicks = new HashSet();
    private TreeSet pendingTicksByTime = new TreeSet();
    protected DataBuffer stats;
    private final SaveHandler saveHandler;

    public ServerWorld(MinecraftServer server, SaveHandler saveHandler, String name, int dimension, WorldSettings settings, Profiler profiler) {
        super(saveHandler, name, settings, WorldProvider.createForId(dimension), profiler);
        this.saveHandler = saveHandler;
        this.server = server;
        entityTracker = new EntityTracker(this);
        playerChunkManager = new PlayerChunkManager(this);
        init();
    }

    /**
     * Sets the spawn point above the ground at the world origin.
     */
    protected void init() {
        worldInfo.spawnY = getTopBlockY(worldInfo.spawnX, worldInfo.spawnZ);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public WorldProvider getProvider() {
        return provider;
    }

    public EntityTracker getEntityTracker() {
        return entityTracker;
    }

    public PlayerChunkManager getPlayerChunkManager() {
        return playerChunkManager;
    }

    public DataBuffer getStats() {
        return stats;
    }

    @Override
    public void scheduleBlockUpdate(int x, int y, int z, int blockId, int delay) {
        ScheduledItem item = new ScheduledItem(x, y, z, blockId).withTime(getWorldTime() + delay);
        if (pendingTicks.add(item)) {
            pendingTicksByTime.add(item);
        }
    }

    /**
     * The scheduled ticks inside the chunk, or null when there are none; remove takes them out.
     */
    public List getPendingTicksInChunk(Chunk chunk, boolean remove) {
        List result = null;
        int minX = chunk.chunkX * 16;
        int minZ = chunk.chunkZ * 16;
        for (Iterator it = pendingTicksByTime.iterator(); it.hasNext();) {
            ScheduledItem item = (ScheduledItem) it.next();
            if (item.chunkX >= minX && item.chunkX < minX + 16 && item.layer >= minZ && item.layer < minZ + 16) {
                if (remove) {
                    pendingTicks.remove(item);
                    it.remove();
                }
                if (result == null) {
                    result = new ArrayList();
                }
                result.add(item);
            }
        }
        return result;
    }

    public EntityRegistration getSpawnEntry(EntityType type, int x, int y, int z) {
        List list = chunkProvider.getPossibleCreatures(type, x, y, z);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return (EntityRegistration) WeightedRandom.getRandomItem(random, list);
    }

    public SaveHandler getSaveHandler() {
        return saveHandler;
    }

    /**
     * The rules kept in the world info, so they are saved with it.
     */
    @Override
    public GameRules getGameRules() {
        return worldInfo.getVoid();
    }

    /**
     * Saves the world info with the owner's player data, and the chunks (all of them, or only the
     * changed ones).
     */
    public void saveAllChunks(boolean all, ProgressListener listener) {
        if (chunkProvider.canSave()) {
            saveHandler.saveWorldInfoWithPlayer(worldInfo, server.getPlayerList().getPlayerInfo());
            chunkProvider.saveChunks(all, listener);
        }
    }
}
