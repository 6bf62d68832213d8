// Stand-in for the host game's class ServerWorld: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.server.MinecraftServer;

/**
 * A world run by a server: it keeps the scheduled block ticks, its entity tracker and the
 * watchers of its chunks, and its tick runs the blocks, entities, mob spawning, villages, time
 * and weather.
 */
public class ServerWorld extends World {
    private final MinecraftServer server;
    private final EntityTracker entityTracker;
    private final PlayerChunkManager playerChunkManager;
    /** Scheduled ticks, for lookup and in time order. */
    private Set pendingTicks = new HashSet();
    private TreeSet pendingTicksByTime = new TreeSet();
    protected DataBuffer stats;
    private final VillageSiege villageSiege = new VillageSiege(this);
    /** Ticks until the rain, and the thunder, next change; 0 starts a new spell. */
    private int rainTime;
    private int thunderTime;
    /** Whether the players were last told of rain. */
    private boolean rainSent;
    private final SaveHandler saveHandler;
    private final PortalPlacer portalPlacer = new PortalPlacer(this);

    public ServerWorld(MinecraftServer server, SaveHandler saveHandler, String name, int dimension, WorldSettings settings, Profiler profiler) {
        super(saveHandler, name, settings, WorldProvider.createForId(dimension), profiler);
        this.saveHandler = saveHandler;
        this.server = server;
        entityTracker = new EntityTracker(this);
        playerChunkManager = new PlayerChunkManager(this);
        init();
    }

    /**
     * A new world looks for a spawn column its dimension accepts, in steps drawn from the seed
     * away from the world origin; the spawn point is above the ground there. A saved world keeps
     * its spawn.
     */
    protected void init() {
        if (worldInfo.lastPlayed != 0L) {
            return;
        }
        Random steps = new Random(getSeed());
        for (int i = 0; i < 1000 && !isValidSpawn(worldInfo.spawnX, worldInfo.spawnZ); ++i) {
            worldInfo.spawnX += steps.nextInt(64) - steps.nextInt(64);
            worldInfo.spawnZ += steps.nextInt(64) - steps.nextInt(64);
        }
        worldInfo.spawnY = getTopBlockY(worldInfo.spawnX, worldInfo.spawnZ);
    }

    /**
     * Whether the dimension accepts the column as generated and still once the chunks around it
     * are populated (a lake or a tree may cover it).
     */
    private boolean isValidSpawn(int x, int z) {
        if (!provider.isValidSpawn(x, z)) {
            return false;
        }
        for (int chunkX = (x >> 4) - 1; chunkX <= (x >> 4) + 1; ++chunkX) {
            for (int chunkZ = (z >> 4) - 1; chunkZ <= (z >> 4) + 1; ++chunkZ) {
                chunkProvider.provideChunk(chunkX, chunkZ);
            }
        }
        return provider.isValidSpawn(x, z);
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

    public PortalPlacer getPortalPlacer() {
        return portalPlacer;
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

    /**
     * One tick: the scheduled block ticks that are due, random block ticks in the chunks around
     * the players, the entities, mob spawning (under the doMobSpawning rule), the villages and
     * their sieges, the portals unused for long forgotten, then the time of day and the weather,
     * which the players are told of when the rain starts or stops.
     */
    public void tick() {
        for (int i = 0; i < 1000 && !pendingTicksByTime.isEmpty(); ++i) {
            ScheduledItem item = (ScheduledItem) pendingTicksByTime.first();
            if (item.time > getWorldTime()) {
                break;
            }
            pendingTicksByTime.remove(item);
            pendingTicks.remove(item);
            int blockId = getBlockId(item.chunkX, item.chunkY, item.layer);
            if (blockId > 0 && blockId == item.index) {
                Block.blocksById[blockId].updateTick(this, item.chunkX, item.chunkY, item.layer, random);
            }
        }
        tickRandomBlocks();
        updateEntities();
        if (getGameRules().getBoolean("doMobSpawning")) {
            CreatureSpawner.spawnMobs(this, difficulty > 0, true, worldInfo.gameTime % 400L == 0L);
        }
        villageManager.tick();
        villageSiege.tick();
        portalPlacer.removeStalePortals(getWorldTime());
        ++worldInfo.gameTime;
        ++worldInfo.dayTime;
        if (rainTime <= 0) {
            rainTime = random.nextInt(worldInfo.raining ? 12000 : 168000) + 12000;
        } else if (--rainTime <= 0) {
            worldInfo.raining = !worldInfo.raining;
        }
        if (thunderTime <= 0) {
            thunderTime = random.nextInt(worldInfo.thundering ? 12000 : 168000) + 3600;
        } else if (--thunderTime <= 0) {
            worldInfo.thundering = !worldInfo.thundering;
        }
        skylightSubtracted = calculateSkylightSubtracted();
        if (rainSent != worldInfo.raining) {
            rainSent = worldInfo.raining;
            for (int i = 0; i < playerEntities.size(); ++i) {
                ((EntityPlayerMP) playerEntities.get(i)).connection.sendPacket(new PacketCoords(rainSent ? 1 : 2, 0));
            }
        }
    }

    /**
     * Three random blocks of each section of the chunks within 7 of a player get a random tick if
     * their block takes one.
     */
    private void tickRandomBlocks() {
        Set chunks = new HashSet();
        for (int i = 0; i < playerEntities.size(); ++i) {
            Entity player = (Entity) playerEntities.get(i);
            for (int dx = -7; dx <= 7; ++dx) {
                for (int dz = -7; dz <= 7; ++dz) {
                    chunks.add(new ChunkPos(MathHelper.floorDouble(player.posX / 16.0D) + dx, MathHelper.floorDouble(player.posZ / 16.0D) + dz));
                }
            }
        }
        for (Iterator it = chunks.iterator(); it.hasNext();) {
            ChunkPos pos = (ChunkPos) it.next();
            if (!chunkProvider.chunkExists(pos.x, pos.z)) {
                continue;
            }
            Chunk chunk = getChunkFromChunkCoords(pos.x, pos.z);
            for (int section = 0; section < 16; ++section) {
                ChunkSection blocks = chunk.sections[section];
                for (int i = 0; i < 3 && blocks != null && !blocks.isEmpty(); ++i) {
                    int x = random.nextInt(16);
                    int y = (section << 4) + random.nextInt(16);
                    int z = random.nextInt(16);
                    Block block = Block.blocksById[chunk.getBlockId(x, y, z)];
                    if (block != null && block.hasTileEntityFlag()) {
                        block.updateTick(this, pos.x * 16 + x, y, pos.z * 16 + z, random);
                    }
                }
            }
        }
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
     * Saves the world info with the owner's player data, the changed saved data (maps, villages)
     * and the chunks (all of them, or only the changed ones).
     */
    public void saveAllChunks(boolean all, ProgressListener listener) {
        if (chunkProvider.canSave()) {
            // The other dimensions share the overworld's level.dat and saved data.
            if (provider.dimensionId == 0) {
                saveHandler.saveWorldInfoWithPlayer(worldInfo, server.getPlayerList().getPlayerInfo());
                mapStorage.saveAllData();
            }
            chunkProvider.saveChunks(all, listener);
        }
    }
}
