// Stand-in for the host game's class Chunk: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A 16 x 256 x 16 column of blocks kept in sixteen sections, with its height map, tile entities
 * and entities. Sky light is 15 from the height map up and 0 below; block light is stored as set.
 */
public class Chunk {
    /**
     * Set whenever any chunk changes a block; renderers clear it before a rebuild and read it
     * after.
     */
    public static boolean updateFlag;

    public final World world;
    public final int chunkX;
    public final int chunkZ;
    public boolean isChunkLoaded;
    public boolean isTerrainPopulated;
    public boolean isModified;
    protected final ChunkSection[] sections = new ChunkSection[16];
    /** Per column (z << 4 | x): the lowest y with only air above. */
    protected final int[] heightMap = new int[256];
    protected final Map tileEntities = new HashMap();
    protected final List[] entityLists = new List[16];

    public Chunk(World world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        for (int i = 0; i < entityLists.length; ++i) {
            entityLists[i] = new ArrayList();
        }
    }

    /**
     * A chunk of generated terrain: blocks laid out as (x * 16 + z) * 128 + y, 128 high.
     */
    public Chunk(World world, byte[] blocks, int chunkX, int chunkZ) {
        this(world, chunkX, chunkZ);
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 128; ++y) {
                    int id = blocks[(x * 16 + z) * 128 + y] & 255;
                    if (id != 0) {
                        sectionFor(y).setBlock(x, y & 15, z, id);
                    }
                }
            }
        }
        generateHeightMap();
    }

    /**
     * Populates this chunk and those of its neighbours towards -x and -z that now have their
     * three neighbours towards +x and +z.
     */
    public void populateChunk(ChunkProvider provider, int x, int z) {
        for (int dx = -1; dx <= 0; ++dx) {
            for (int dz = -1; dz <= 0; ++dz) {
                int cx = x + dx;
                int cz = z + dz;
                if (provider.chunkExists(cx, cz) && provider.chunkExists(cx + 1, cz) && provider.chunkExists(cx, cz + 1) && provider.chunkExists(cx + 1, cz + 1)
                        && !provider.provideChunk(cx, cz).isTerrainPopulated) {
                    provider.populate(provider, cx, cz);
                }
            }
        }
    }

    public boolean isAt(int x, int z) {
        return x == chunkX && z == chunkZ;
    }

    public ChunkPos getPos() {
        return new ChunkPos(chunkX, chunkZ);
    }

    public int getHeightValue(int x, int z) {
        return heightMap[z << 4 | x];
    }

    /**
     * Base y of the highest section holding a block, or 0.
     */
    public int getTopY() {
        for (int i = sections.length - 1; i >= 0; --i) {
            if (sections[i] != null && !sections[i].isEmpty()) {
                return sections[i].getYBase();
            }
        }
        return 0;
    }

    public int getMaxBlockHeight(int x, int y, int z) {
        return getTopY() + 15;
    }

    public void generateHeightMap() {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                updateColumn(x, z);
            }
        }
    }

    public void generateSkylightMap() {
        generateHeightMap();
    }

    /**
     * Recomputes the height of one column and the sky light of its stored sections.
     */
    private void updateColumn(int x, int z) {
        int height = 0;
        for (int y = 255; y > 0; --y) {
            if (Block.lightOpacityLookup[getBlockId(x, y - 1, z)] != 0) {
                height = y;
                break;
            }
        }
        heightMap[z << 4 | x] = height;
        for (int i = 0; i < sections.length; ++i) {
            if (sections[i] != null) {
                for (int y = 0; y < 16; ++y) {
                    sections[i].setSkyLight(x, y, z, (i << 4) + y >= height ? 15 : 0);
                }
            }
        }
    }

    public int getBlockId(int x, int y, int z) {
        if (y < 0 || y >= 256 || sections[y >> 4] == null) {
            return 0;
        }
        return sections[y >> 4].getBlock(x, y & 15, z);
    }

    public int getBlockMetadata(int x, int y, int z) {
        if (y < 0 || y >= 256 || sections[y >> 4] == null) {
            return 0;
        }
        return sections[y >> 4].getExtendedData(x, y & 15, z);
    }

    private ChunkSection sectionFor(int y) {
        ChunkSection section = sections[y >> 4];
        if (section == null) {
            section = new ChunkSection(y >> 4 << 4, true);
            sections[y >> 4] = section;
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    for (int dy = 0; dy < 16; ++dy) {
                        section.setSkyLight(x, dy, z, (y >> 4 << 4) + dy >= heightMap[z << 4 | x] ? 15 : 0);
                    }
                }
            }
        }
        return section;
    }

    public boolean setBlockIDWithMetadata(int x, int y, int z, int blockId, int metadata) {
        if (y < 0 || y >= 256) {
            return false;
        }
        if (getBlockId(x, y, z) == blockId && getBlockMetadata(x, y, z) == metadata) {
            return false;
        }
        ChunkSection section = sectionFor(y);
        section.setBlock(x, y & 15, z, blockId);
        section.setExtendedData(x, y & 15, z, metadata);
        updateColumn(x, z);
        isModified = true;
        updateFlag = true;
        return true;
    }

    public boolean setBlockID(int x, int y, int z, int blockId) {
        return setBlockIDWithMetadata(x, y, z, blockId, 0);
    }

    public boolean setBlockMetadata(int x, int y, int z, int metadata) {
        if (y < 0 || y >= 256 || sections[y >> 4] == null || getBlockMetadata(x, y, z) == metadata) {
            return false;
        }
        sections[y >> 4].setExtendedData(x, y & 15, z, metadata);
        isModified = true;
        updateFlag = true;
        return true;
    }

    public int getLightValue(LightType type, int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return type.lightValue;
        }
        ChunkSection section = sections[y >> 4];
        if (section == null) {
            return type == LightType.Sky && canSeeSky(x, y, z) ? 15 : 0;
        }
        return type == LightType.Sky ? section.getSkyLight(x, y & 15, z) : section.getBlockLight(x, y & 15, z);
    }

    public void setLightValue(LightType type, int x, int y, int z, int value) {
        if (y < 0 || y >= 256) {
            return;
        }
        ChunkSection section = sectionFor(y);
        if (type == LightType.Sky) {
            section.setSkyLight(x, y & 15, z, value);
        } else {
            section.setBlockLight(x, y & 15, z, value);
        }
        isModified = true;
    }

    public int getBlockLightValue(int x, int y, int z) {
        return getLightValue(LightType.Block, x, y, z);
    }

    /**
     * The larger of sky light less skylightSubtracted and block light.
     */
    public int getSavedLightValue(int x, int y, int z, int skylightSubtracted) {
        int sky = getLightValue(LightType.Sky, x, y, z) - skylightSubtracted;
        int block = getLightValue(LightType.Block, x, y, z);
        return Math.max(sky, block);
    }

    public boolean canSeeSky(int x, int y, int z) {
        return y >= heightMap[z << 4 | x];
    }

    public void addEntity(Entity entity) {
        addEntity(entity, MathHelper.floorDouble(entity.posY / 16.0D));
    }

    public void addEntity(Entity entity, int index) {
        index = Math.max(0, Math.min(entityLists.length - 1, index));
        entity.chunkX = chunkX;
        entity.chunkZ = chunkZ;
        entityLists[index].add(entity);
    }

    public void removeEntity(Entity entity) {
        for (int i = 0; i < entityLists.length; ++i) {
            entityLists[i].remove(entity);
        }
    }

    public void getEntitiesWithinAABBForEntity(Entity entity, AxisAlignedBB box, List result) {
        for (int i = 0; i < entityLists.length; ++i) {
            for (Iterator it = entityLists[i].iterator(); it.hasNext();) {
                Entity other = (Entity) it.next();
                if (other != entity && other.boundingBox.intersects(box)) {
                    result.add(other);
                }
            }
        }
    }

    public void getEntitiesOfTypeWithinAABB(Class type, AxisAlignedBB box, List result, EntityPredicate predicate) {
        for (int i = 0; i < entityLists.length; ++i) {
            for (Iterator it = entityLists[i].iterator(); it.hasNext();) {
                Entity other = (Entity) it.next();
                if (type.isInstance(other) && other.boundingBox.intersects(box) && (predicate == null || predicate.apply(other))) {
                    result.add(other);
                }
            }
        }
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return (TileEntity) tileEntities.get(new BlockPos3(x, y, z));
    }

    public void addTileEntity(TileEntity tileEntity) {
        setTileEntity(tileEntity.xCoord & 15, tileEntity.yCoord, tileEntity.zCoord & 15, tileEntity);
    }

    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
        tileEntity.worldObj = world;
        tileEntity.xCoord = chunkX * 16 + x;
        tileEntity.yCoord = y;
        tileEntity.zCoord = chunkZ * 16 + z;
        tileEntities.put(new BlockPos3(x, y, z), tileEntity);
    }

    public void removeTileEntity(int x, int y, int z) {
        tileEntities.remove(new BlockPos3(x, y, z));
    }

    public void onChunkLoad() {
        isChunkLoaded = true;
    }

    /**
     * Its tile entities stop ticking: those saved with it come back when it is read again.
     */
    public void onChunkUnload() {
        // Only marks the chunk unloaded and invalidates its tile entities; the game's chunk also
        // hands its entity lists to the world to unload, which this stub never does, so its
        // entities stay in the world.
        isChunkLoaded = false;
        for (Iterator it = tileEntities.values().iterator(); it.hasNext();) {
            ((TileEntity) it.next()).invalidate();
        }
    }

    public void markDirty() {
        isModified = true;
    }

    /**
     * The force argument is ignored, so the answer rests only on isModified; in the game's chunk,
     * force can also make a chunk that holds entities need saving once the world time has moved on
     * since its last save.
     */
    public boolean needsSaving(boolean force) {
        return isModified;
    }

    public Random getRandomWithSeed(long seed) {
        return new Random(world.getSeed() ^ ChunkPos.packXZ(chunkX, chunkZ) ^ seed);
    }

    public boolean isPopulated() {
        return isTerrainPopulated;
    }

    public boolean isLoaded(int x, int z) {
        return isChunkLoaded && isAt(x, z);
    }

    public boolean isEmpty() {
        for (int i = 0; i < sections.length; ++i) {
            if (sections[i] != null && !sections[i].isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no section between minY and maxY holds a block: the chunk renderers build nothing
     * for a region whose chunks are all empty there.
     */
    public boolean isLoadedBetween(int minY, int maxY) {
        for (int i = Math.max(0, minY >> 4); i <= Math.min(15, maxY >> 4); ++i) {
            if (sections[i] != null && !sections[i].isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
