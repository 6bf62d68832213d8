// Stand-in for the host game's class RegionChunkLoader: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a dimension's chunks in the region files of its folder. A chunk to save is queued as its
 * tag and written by the file IO thread; a chunk asked for while queued is read from the queue.
 */
public class RegionChunkLoader implements ChunkLoader, FileIoTask {
    private final File directory;
    /** Chunk writes waiting for the file IO thread, oldest first. */
    private final List pendingWrites = new ArrayList();

    public RegionChunkLoader(File directory) {
        this.directory = directory;
    }

    public Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException {
        NbtCompound tag = null;
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        synchronized (pendingWrites) {
            for (Iterator it = pendingWrites.iterator(); it.hasNext();) {
                ChunkRequest request = (ChunkRequest) it.next();
                if (request.loader.equals(pos)) {
                    tag = request.chunkPos;
                }
            }
        }
        if (tag == null) {
            DataInputStream in = RegionFileCache.getInputStream(directory, chunkX, chunkZ);
            if (in == null) {
                return null;
            }
            tag = NbtIo.readRoot(in);
            in.close();
        }
        // Unlike the game's loader, which also gives null when Level holds no Sections and moves a
        // chunk whose saved xPos and zPos differ from the one asked for, this stub checks only for
        // Level.
        return tag.hasKey("Level") ? readChunk(world, tag.getCompound("Level"), chunkX, chunkZ) : null;
    }

    /**
     * No session lock check is made before saving, unlike the game, which checks the world's lock
     * first.
     */
    public void saveChunk(World world, Chunk chunk) {
        NbtCompound tag = new NbtCompound();
        tag.putCompound("Level", writeChunk(world, chunk));
        synchronized (pendingWrites) {
            ChunkPos pos = new ChunkPos(chunk.chunkX, chunk.chunkZ);
            for (Iterator it = pendingWrites.iterator(); it.hasNext();) {
                if (((ChunkRequest) it.next()).loader.equals(pos)) {
                    it.remove();
                }
            }
            pendingWrites.add(new ChunkRequest(pos, tag));
        }
        FileIoThread.instance.enqueue(this);
    }

    /**
     * Writes the oldest queued chunk, which stays queued until it is in its file; false once none
     * is left.
     */
    public boolean processNext() {
        ChunkRequest request;
        synchronized (pendingWrites) {
            if (pendingWrites.isEmpty()) {
                return false;
            }
            request = (ChunkRequest) pendingWrites.get(0);
        }
        try {
            DataOutputStream out = RegionFileCache.getOutputStream(directory, request.loader.x, request.loader.z);
            NbtIo.writeRoot(request.chunkPos, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        synchronized (pendingWrites) {
            pendingWrites.remove(request);
        }
        return true;
    }

    /**
     * The stub writes no height map, biome array or scheduled block ticks, which the game's loader
     * also saves with each chunk.
     */
    private NbtCompound writeChunk(World world, Chunk chunk) {
        NbtCompound level = new NbtCompound();
        level.putInt("xPos", chunk.chunkX);
        level.putInt("zPos", chunk.chunkZ);
        level.putLong("LastUpdate", world.getWorldTime());
        level.putBoolean("TerrainPopulated", chunk.isTerrainPopulated);
        ListTag sections = new ListTag("Sections");
        for (int i = 0; i < chunk.sections.length; ++i) {
            ChunkSection section = chunk.sections[i];
            if (section != null && !section.isEmpty()) {
                NbtCompound data = new NbtCompound();
                data.putByte("Y", (byte) i);
                data.putByteArray("Blocks", section.getBlockIds());
                if (section.getHighBlockIds() != null) {
                    data.putByteArray("Add", section.getHighBlockIds().data);
                }
                data.putByteArray("Data", section.getExtendedDataArray().data);
                data.putByteArray("BlockLight", section.getBlockLightArray().data);
                data.putByteArray("SkyLight", section.getSkyLightArray().data);
                sections.add(data);
            }
        }
        level.putTag("Sections", sections);
        ListTag tileEntities = new ListTag("TileEntities");
        for (Iterator it = chunk.tileEntities.values().iterator(); it.hasNext();) {
            NbtCompound data = new NbtCompound();
            ((TileEntity) it.next()).writeToNBT(data);
            tileEntities.add(data);
        }
        level.putTag("TileEntities", tileEntities);
        ListTag entities = new ListTag("Entities");
        for (Iterator it = mobsIn(world, chunk).iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            NbtCompound data = new NbtCompound();
            data.putString("id", EntityRegistry.getNameForClass(entity.getClass()));
            entity.writeToNBT(data);
            entities.add(data);
        }
        level.putTag("Entities", entities);
        return level;
    }

    /**
     * The entities that stand in the chunk and are kept with it: the living mobs, players aside,
     * and the carts, hanging pictures, crystals and primed tnt that save themselves.
     */
    static List mobsIn(World world, Chunk chunk) {
        List mobs = new ArrayList();
        // The game saves the entities held in the chunk's own entity lists, instead of filtering
        // the world's loaded list by class and position as this stub does.
        for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            if ((entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer) || entity instanceof CartEntity || entity instanceof HangingEntity || entity instanceof EnderCrystal || entity instanceof PrimedTnt) && !entity.isDead && MathHelper.floorDouble(entity.posX) >> 4 == chunk.chunkX && MathHelper.floorDouble(entity.posZ) >> 4 == chunk.chunkZ) {
                mobs.add(entity);
            }
        }
        return mobs;
    }

    private Chunk readChunk(World world, NbtCompound level, int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        chunk.isTerrainPopulated = level.getBoolean("TerrainPopulated");
        ListTag sections = level.getList("Sections");
        for (int i = 0; i < sections.size(); ++i) {
            NbtCompound data = (NbtCompound) sections.get(i);
            int y = data.getByte("Y");
            ChunkSection section = new ChunkSection(y << 4, true);
            section.setBlockIds(data.getByteArray("Blocks"));
            if (data.hasKey("Add")) {
                section.setHighBlockIds(new NibbleArray(data.getByteArray("Add"), 4));
            }
            section.setExtendedDataArray(new NibbleArray(data.getByteArray("Data"), 4));
            section.setBlockLightArray(new NibbleArray(data.getByteArray("BlockLight"), 4));
            section.setSkyLightArray(new NibbleArray(data.getByteArray("SkyLight"), 4));
            section.recalculateCounts();
            chunk.sections[y] = section;
        }
        chunk.generateHeightMap();

        // A tile entity comes back as the one its block makes, with its saved state.
        ListTag tileEntities = level.getList("TileEntities");
        for (int i = 0; i < tileEntities.size(); ++i) {
            NbtCompound data = (NbtCompound) tileEntities.get(i);
            int x = data.getInt("x");
            int y = data.getInt("y");
            int z = data.getInt("z");
            Block block = Block.blocksById[chunk.getBlockId(x & 15, y, z & 15)];
            if (block instanceof BlockContainer) {
                TileEntity tileEntity = ((BlockContainer) block).createTileEntity(world);
                tileEntity.readFromNBT(data);
                chunk.setTileEntity(x & 15, y, z & 15, tileEntity);
                world.loadedTileEntityList.add(tileEntity);
            }
        }

        // The kept entities come back where they stood, with their saved state.
        ListTag entities = level.getList("Entities");
        for (int i = 0; i < entities.size(); ++i) {
            NbtCompound data = (NbtCompound) entities.get(i);
            // Unlike the game, which builds the entity from its whole tag and adds it to the
            // chunk, this stub spawns it straight into the world.
            Entity entity = EntityRegistry.createEntityByName(data.getString("id"), world);
            if (entity != null) {
                entity.setLocationAndAngles(data.getDouble("X"), data.getDouble("Y"), data.getDouble("Z"), data.getFloat("Yaw"), data.getFloat("Pitch"));
                entity.readEntityFromNBT(data);
                entity.portalCooldown = data.getInt("PortalCooldown");
                world.spawnEntityInWorld(entity);
            }
        }
        return chunk;
    }
}
