// Stand-in for the host game's class World: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One dimension of the game: its blocks and metadata (kept in the chunks of its chunk provider),
 * its entities and tile entities, and its settings. Answers the block, light, material, box and
 * ray queries of its users. Block changes, sounds, particles and entities coming and going are
 * passed to its listeners.
 */
public class World implements BlockAccess {
    public boolean isRemote;
    public Random random = new Random();
    public WorldProvider provider;
    public WorldInfo worldInfo;
    public ChunkProvider chunkProvider;
    public List loadedEntityList = new ArrayList();
    public List playerEntities = new ArrayList();
    public List loadedTileEntityList = new ArrayList();
    /** Saved data (maps, villages) by name. */
    protected MapStorage mapStorage;
    public VillageManager villageManager;
    public Profiler theProfiler;
    public int skylightSubtracted;
    public int difficulty;
    public int fireSpreadFactor;
    /** Set by callers while they change several blocks that belong together. */
    public boolean suppressUpdates;
    /** Set by world generation while it runs a block's tick. */
    public boolean restoringBlocks;
    private final GameRules gameRules = new GameRules();
    private final Vec3Pool vec3Pool = new Vec3Pool();
    /** Who hears of what happens in the world: the renderer on a client, the players on a server. */
    protected List worldAccesses = new ArrayList();

    public World(SaveHandler saveHandler, String name, WorldSettings settings, WorldProvider provider, Profiler profiler) {
        theProfiler = profiler;
        worldInfo = saveHandler.getWorldInfo();
        if (worldInfo == null) {
            worldInfo = new WorldInfo(settings, name);
        }
        this.provider = provider;
        provider.setWorld(this);
        worldInfo.dimension = provider.dimensionId;
        chunkProvider = createChunkProvider();
        mapStorage = new MapStorage(saveHandler);
        villageManager = (VillageManager) mapStorage.loadData(new VillageManager(this));
        villageManager.setWorld(this);
    }

    public void addWorldAccess(WorldListener listener) {
        worldAccesses.add(listener);
    }

    public void removeWorldAccess(WorldListener listener) {
        worldAccesses.remove(listener);
    }

    protected ChunkProvider createChunkProvider() {
        return provider.createChunkProvider();
    }

    // Chunks

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return chunkProvider.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunkFromBlockCoords(int x, int z) {
        return getChunkFromChunkCoords(x >> 4, z >> 4);
    }

    public boolean blockExists(int x, int y, int z) {
        return y >= 0 && y < 256 && chunkProvider.chunkExists(x >> 4, z >> 4);
    }

    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (maxY < 0 || minY >= 256) {
            return false;
        }
        for (int chunkX = minX >> 4; chunkX <= maxX >> 4; ++chunkX) {
            for (int chunkZ = minZ >> 4; chunkZ <= maxZ >> 4; ++chunkZ) {
                if (!chunkProvider.chunkExists(chunkX, chunkZ)) {
                    return false;
                }
            }
        }
        return true;
    }

    public Random createChunkRandom(int x, int z, int salt) {
        return new Random((long) x * 341873128712L + (long) z * 132897987541L + getSeed() + (long) salt);
    }

    // Blocks

    public int getBlockId(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return 0;
        }
        return getChunkFromBlockCoords(x, z).getBlockId(x & 15, y, z & 15);
    }

    public int getBlockMetadata(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return 0;
        }
        return getChunkFromBlockCoords(x, z).getBlockMetadata(x & 15, y, z & 15);
    }

    /**
     * The block metadata, under the name the block access interface gives it.
     */
    public int getBiomeId(int x, int y, int z) {
        return getBlockMetadata(x, y, z);
    }

    public boolean setBlock(int x, int y, int z, int blockId) {
        return setBlockAndMetadata(x, y, z, blockId, 0);
    }

    public boolean setBlockAndMetadata(int x, int y, int z, int blockId, int metadata) {
        return setBlockAndMetadata(x, y, z, blockId, metadata, true);
    }

    /**
     * Sets the block and its metadata. When the id changes on a server, the old block's breakBlock
     * and the new block's onBlockAdded run; the listeners hear of every change, and the neighbours
     * too when update is set.
     */
    public boolean setBlockAndMetadata(int x, int y, int z, int blockId, int metadata, boolean update) {
        if (y < 0 || y >= 256) {
            return false;
        }
        int oldId = getBlockId(x, y, z);
        int oldMetadata = getBlockMetadata(x, y, z);
        if (!getChunkFromBlockCoords(x, z).setBlockIDWithMetadata(x & 15, y, z & 15, blockId, metadata)) {
            return false;
        }
        if (oldId != blockId && !isRemote) {
            if (Block.blocksById[oldId] != null) {
                Block.blocksById[oldId].breakBlock(this, x, y, z, oldId, oldMetadata);
            }
            if (Block.blocksById[blockId] != null) {
                Block.blocksById[blockId].onBlockAdded(this, x, y, z);
            }
        }
        // A block that owns a tile entity gets one when it is set.
        if (Block.blocksById[blockId] instanceof BlockContainer && getTileEntity(x, y, z) == null) {
            setTileEntity(x, y, z, ((BlockContainer) Block.blocksById[blockId]).createTileEntity(this));
        }
        markBlockForUpdate(x, y, z);
        if (update) {
            notifyBlocksOfNeighborChange(x, y, z, blockId);
        }
        return true;
    }

    public boolean setBlockMetadata(int x, int y, int z, int metadata) {
        if (y < 0 || y >= 256) {
            return false;
        }
        boolean changed = getChunkFromBlockCoords(x, z).setBlockMetadata(x & 15, y, z & 15, metadata);
        if (changed) {
            markBlockForUpdate(x, y, z);
        }
        return changed;
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return null;
        }
        return getChunkFromBlockCoords(x, z).getTileEntity(x & 15, y, z & 15);
    }

    public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
        if (tileEntity == null || y < 0 || y >= 256) {
            return;
        }
        removeTileEntity(x, y, z);
        getChunkFromBlockCoords(x, z).setTileEntity(x & 15, y, z & 15, tileEntity);
        tileEntity.validate();
        loadedTileEntityList.add(tileEntity);
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity tileEntity = getTileEntity(x, y, z);
        if (tileEntity != null) {
            tileEntity.invalidate();
            loadedTileEntityList.remove(tileEntity);
            getChunkFromBlockCoords(x, z).removeTileEntity(x & 15, y, z & 15);
        }
    }

    public boolean hasTileEntity(int x, int y, int z) {
        return getTileEntity(x, y, z) != null;
    }

    /**
     * The tile entities from the min corner up to, not including, the max corner.
     */
    public List getTileEntitiesInBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        List result = new ArrayList();
        for (Iterator it = loadedTileEntityList.iterator(); it.hasNext();) {
            TileEntity tileEntity = (TileEntity) it.next();
            if (tileEntity.xCoord >= minX && tileEntity.yCoord >= minY && tileEntity.zCoord >= minZ && tileEntity.xCoord < maxX && tileEntity.yCoord < maxY && tileEntity.zCoord < maxZ) {
                result.add(tileEntity);
            }
        }
        return result;
    }

    public BlockBehavior getMaterial(int x, int y, int z) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block == null ? BlockBehavior.fullyOpaque : block.blockMaterial;
    }

    public boolean isAirBlock(int x, int y, int z) {
        return getBlockId(x, y, z) == 0;
    }

    public boolean isBlockNormalCube(int x, int y, int z) {
        return Block.isBlockLoaded(getBlockId(x, y, z));
    }

    /**
     * As isBlockNormalCube; the default stands for blocks outside the world's height.
     */
    public boolean isSolidAt(int x, int y, int z, boolean outside) {
        if (y < 0 || y >= 256) {
            return outside;
        }
        return isBlockNormalCube(x, y, z);
    }

    public boolean isOpaque(int x, int y, int z) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block != null && block.isOpaqueCubeFlag();
    }

    public boolean isBlockSolid(int x, int y, int z) {
        return getMaterial(x, y, z).isSolid();
    }

    /**
     * Whether the top face of the block is solid: a full block, an upside-down stair or an upper
     * slab.
     */
    public boolean canSeeSky(int x, int y, int z) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        if (block == null) {
            return false;
        }
        if (block.blockMaterial.isRenderable() && block.isSolid()) {
            return true;
        }
        if (block instanceof PipeBlock) {
            return (getBlockMetadata(x, y, z) & 4) == 4;
        }
        if (block instanceof SlabBlock) {
            return (getBlockMetadata(x, y, z) & 8) == 8;
        }
        return false;
    }

    public boolean canBlockSeeSky(int x, int y, int z) {
        if (y < 0) {
            return false;
        }
        if (y >= 256) {
            return true;
        }
        return getChunkFromBlockCoords(x, z).canSeeSky(x & 15, y, z & 15);
    }

    public int getHeightValue(int x, int z) {
        return getChunkFromBlockCoords(x, z).getHeightValue(x & 15, z & 15);
    }

    /**
     * The y just above the highest solid or liquid block of the column.
     */
    public int getTopBlockY(int x, int z) {
        for (int y = 255; y > 0; --y) {
            BlockBehavior material = getMaterial(x, y - 1, z);
            if (getBlockId(x, y - 1, z) != 0 && (material.isSolid() || material.isFluid())) {
                return y;
            }
        }
        return 0;
    }

    /**
     * The id of the highest block of the column.
     */
    public int getTopBlockId(int x, int z) {
        int y = getHeightValue(x, z);
        return y > 0 ? getBlockId(x, y - 1, z) : 0;
    }

    public boolean canPlaceBlock(int x, int y, int z, int side) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block != null && block.isSolidSide(this, x, y, z, side);
    }

    /**
     * Whether a block of the given id may go at x, y, z: the space holds nothing that stays, no
     * entity is in the way (unless collisions are ignored), and the block accepts that side.
     */
    public boolean canPlaceBlockOnSide(int blockId, int x, int y, int z, boolean ignoreCollision, int side, Entity entity) {
        Block block = Block.blocksById[blockId];
        Block existing = Block.blocksById[getBlockId(x, y, z)];
        if (block == null) {
            return false;
        }
        if (existing != null && !existing.blockMaterial.isTranslucent()) {
            return false;
        }
        if (!ignoreCollision && !checkNoEntityCollision(block.getCollisionBoundingBox(this, x, y, z))) {
            return false;
        }
        return block.canPlaceOnSide(this, x, y, z, side);
    }

    public boolean canBlockCatchFire(int x, int y, int z) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block != null && block.getFlammability(this, x, y, z) > 0;
    }

    public boolean canMineBlock(EntityPlayer player, int x, int y, int z) {
        return true;
    }

    /**
     * The blocks box reaches into: the lowest x, y, z, then one past the highest x, y, z.
     */
    private static int[] blockRange(AxisAlignedBB box) {
        return new int[] {MathHelper.floorDouble(box.minX), MathHelper.floorDouble(box.minY), MathHelper.floorDouble(box.minZ), MathHelper.floorDouble(box.maxX + 1.0D), MathHelper.floorDouble(box.maxY + 1.0D), MathHelper.floorDouble(box.maxZ + 1.0D)};
    }

    /**
     * Whether any block inside box has the given material.
     */
    public boolean isMaterialInBB(AxisAlignedBB box, BlockBehavior material, Entity entity) {
        int[] range = blockRange(box);
        for (int x = range[0]; x < range[3]; ++x) {
            for (int y = range[1]; y < range[4]; ++y) {
                for (int z = range[2]; z < range[5]; ++z) {
                    if (getBlockId(x, y, z) != 0 && getMaterial(x, y, z) == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether fire or lava lies inside box.
     */
    public boolean isBoundingBoxBurning(AxisAlignedBB box) {
        int[] range = blockRange(box);
        for (int x = range[0]; x < range[3]; ++x) {
            for (int y = range[1]; y < range[4]; ++y) {
                for (int z = range[2]; z < range[5]; ++z) {
                    int blockId = getBlockId(x, y, z);
                    if (blockId == Block.fireBlock.blockId || blockId == Block.lavaBlock.blockId || blockId == Block.lavaFlowingBlock.blockId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean canFreeze(int x, int y, int z) {
        int blockId = getBlockId(x, y, z);
        return (blockId == Block.waterBlock.blockId || blockId == Block.waterFlowingBlock.blockId) && getChunk(x, z).getTemperature() < 0.15F;
    }

    /**
     * Tells the six neighbours of x, y, z that the block there changed.
     */
    public void notifyBlocksOfNeighborChange(int x, int y, int z, int blockId) {
        notifyBlockOfNeighborChange(x - 1, y, z, blockId);
        notifyBlockOfNeighborChange(x + 1, y, z, blockId);
        notifyBlockOfNeighborChange(x, y - 1, z, blockId);
        notifyBlockOfNeighborChange(x, y + 1, z, blockId);
        notifyBlockOfNeighborChange(x, y, z - 1, blockId);
        notifyBlockOfNeighborChange(x, y, z + 1, blockId);
    }

    private void notifyBlockOfNeighborChange(int x, int y, int z, int blockId) {
        if (suppressUpdates || isRemote || !blockExists(x, y, z)) {
            return;
        }
        Block block = Block.blocksById[getBlockId(x, y, z)];
        if (block != null) {
            try {
                block.onNeighborChange(this, x, y, z, blockId);
            } catch (Throwable t) {
                CrashReport report = CrashReport.makeCrashReport(t, "Exception while updating neighbours");
                CrashReportCategory category = report.makeCategory("Block being updated");
                category.addCrashSectionCallable("Source block type", new BlockDebugInfo(this, blockId));
                category.addCrashSectionCallable("Block type", new BlockDebugInfo(this, block.blockId));
                category.addCrashSection("Block location", x + "," + y + "," + z);
                throw new ReportedException(report);
            }
        }
    }

    public void markBlockForUpdate(int x, int y, int z) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).markBlockForUpdate(x, y, z);
        }
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    public void scheduleBlockUpdate(int x, int y, int z, int blockId, int delay) {
    }

    /**
     * Hands the event to the block at x, y, z if it is still of the given id.
     */
    public void addBlockEvent(int x, int y, int z, int blockId, int eventId, int param) {
        if (blockId > 0 && getBlockId(x, y, z) == blockId) {
            Block.blocksById[blockId].onBlockDestroyedByPlayer(this, x, y, z, eventId, param);
        }
    }

    // Redstone power

    public boolean isBlockProvidingPowerTo(int x, int y, int z, int side) {
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block != null && block.isProvidingPowerOnSide(this, x, y, z, side);
    }

    /**
     * Whether the block at x, y, z gives power toward the given side: weakly, or strongly through
     * a normal cube.
     */
    public boolean isSidePowered(int x, int y, int z, int side) {
        if (isBlockNormalCube(x, y, z)) {
            return isBlockGettingStrongPower(x, y, z);
        }
        Block block = Block.blocksById[getBlockId(x, y, z)];
        return block != null && block.isProvidingWeakPower(this, x, y, z, side);
    }

    private boolean isBlockGettingStrongPower(int x, int y, int z) {
        return isBlockProvidingPowerTo(x, y - 1, z, 0) || isBlockProvidingPowerTo(x, y + 1, z, 1) || isBlockProvidingPowerTo(x, y, z - 1, 2)
                || isBlockProvidingPowerTo(x, y, z + 1, 3) || isBlockProvidingPowerTo(x - 1, y, z, 4) || isBlockProvidingPowerTo(x + 1, y, z, 5);
    }

    public boolean isBlockPowered(int x, int y, int z) {
        return isSidePowered(x, y - 1, z, 0) || isSidePowered(x, y + 1, z, 1) || isSidePowered(x, y, z - 1, 2) || isSidePowered(x, y, z + 1, 3)
                || isSidePowered(x - 1, y, z, 4) || isSidePowered(x + 1, y, z, 5);
    }

    // Light

    public int getBlockLightValue(int x, int y, int z) {
        if (y < 0) {
            return 0;
        }
        if (y >= 256) {
            return Math.max(0, 15 - skylightSubtracted);
        }
        return getChunkFromBlockCoords(x, z).getSavedLightValue(x & 15, y, z & 15, skylightSubtracted);
    }

    public int getSavedLightValue(LightType type, int x, int y, int z) {
        if (y < 0 || y >= 256) {
            return type.lightValue;
        }
        if (type == LightType.Sky && provider.hasNoSky) {
            return 0;
        }
        return getChunkFromBlockCoords(x, z).getLightValue(type, x & 15, y, z & 15);
    }

    public int getBrightness(int x, int y, int z, int minBlockLight) {
        int sky = getSavedLightValue(LightType.Sky, x, y, z);
        int block = Math.max(minBlockLight, getSavedLightValue(LightType.Block, x, y, z));
        return sky << 20 | block << 4;
    }

    public float getBrightnessRatio(int x, int y, int z, int minLight) {
        return provider.brightnessTable[Math.max(minLight, getBlockLightValue(x, y, z))];
    }

    public float getLightLevel(int x, int y, int z) {
        return provider.brightnessTable[getBlockLightValue(x, y, z)];
    }

    public boolean hasSkyLight() {
        return !provider.hasNoSky;
    }

    // Biomes

    /**
     * The biome of the column at block x, z.
     */
    public Textures getChunk(int x, int z) {
        return provider.skyRenderer.getBiome(x, z);
    }

    public ChunkManager getChunkManager() {
        return provider.skyRenderer;
    }

    /**
     * The height its ground is made in: under the Nether's ceiling, 128.
     */
    public int getHeight() {
        return provider.hasCeiling ? 128 : 256;
    }

    // World info and time

    public WorldInfo getWorldInfo() {
        return worldInfo;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getSeed() {
        return worldInfo.getSeed();
    }

    public long getWorldTime() {
        return worldInfo.getWorldTime();
    }

    public float getCelestialAngle(float partialTicks) {
        return provider.getSunBrightness(worldInfo.dayTime, partialTicks);
    }

    /**
     * How far the sky light is dimmed: the sky darkens by night and in rain and thunder, as
     * isDaytime reads it.
     */
    public int calculateSkylightSubtracted() {
        float light = 1.0F - MathHelper.cos(getCelestialAngle(1.0F) * (float) Math.PI * 2.0F) * 2.0F - 0.5F;
        light = 1.0F - Math.max(0.0F, Math.min(1.0F, light));
        light *= worldInfo.raining ? 11.0F / 16.0F : 1.0F;
        light *= worldInfo.thundering ? 11.0F / 16.0F : 1.0F;
        return (int) ((1.0F - light) * 11.0F);
    }

    public boolean isDaytime() {
        return skylightSubtracted < 4;
    }

    public boolean isRaining() {
        return worldInfo.raining;
    }

    public boolean isRainingAt(int x, int y, int z) {
        return isRaining() && canBlockSeeSky(x, y, z) && getTopBlockY(x, z) <= y;
    }

    public BlockPos2 getSpawnPoint() {
        return new BlockPos2(worldInfo.spawnX, worldInfo.spawnY, worldInfo.spawnZ);
    }

    public Vec3Pool getWorldVec3Pool() {
        return vec3Pool;
    }

    public void toggleRain() {
        worldInfo.raining = !worldInfo.raining;
    }

    /**
     * The structure of the given name nearest to x, y, z, or null.
     */
    public BlockPos findNearestStructure(String name, int x, int y, int z) {
        BlockPos3 pos = chunkProvider.getNearestStructure(this, name, x, y, z);
        return pos == null ? null : new BlockPos(pos.x, pos.y, pos.z);
    }

    // Entities

    public boolean spawnEntityInWorld(Entity entity) {
        entity.chunkX = MathHelper.floorDouble(entity.posX / 16.0D);
        entity.chunkZ = MathHelper.floorDouble(entity.posZ / 16.0D);
        loadedEntityList.add(entity);
        if (entity instanceof EntityPlayer) {
            playerEntities.add(entity);
        }
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).onEntityCreate(entity);
        }
        return true;
    }

    /**
     * The loaded entity with the given id, or null.
     */
    public Entity getEntityByID(int id) {
        for (int i = 0; i < loadedEntityList.size(); ++i) {
            Entity entity = (Entity) loadedEntityList.get(i);
            if (entity.entityId == id) {
                return entity;
            }
        }
        return null;
    }

    public void removeEntity(Entity entity) {
        entity.setDead();
        unloadEntity(entity);
    }

    /**
     * Takes the entity out of the world without killing it, as its chunk unloads.
     */
    public void unloadEntity(Entity entity) {
        loadedEntityList.remove(entity);
        playerEntities.remove(entity);
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).onEntityDestroy(entity);
        }
    }

    /**
     * Ticks each entity, puts a rider back on what it rides, notes the chunk it is in, removes the
     * dead ones (as removeEntity does), then ticks the tile entities and drops the invalid ones.
     */
    public void updateEntities() {
        Object[] entities = loadedEntityList.toArray();
        for (int i = 0; i < entities.length; ++i) {
            Entity entity = (Entity) entities[i];
            if (!entity.isDead) {
                entity.onUpdate();
                entity.updateRiderPosition();
                if (entity.ridingEntity != null) {
                    entity.ridingEntity.updateRiderPosition();
                }
                entity.chunkX = MathHelper.floorDouble(entity.posX / 16.0D);
                entity.chunkZ = MathHelper.floorDouble(entity.posZ / 16.0D);
            }
            if (entity.isDead && loadedEntityList.contains(entity)) {
                removeEntity(entity);
            }
        }
        // Those the ticks put back at the end of the list (a furnace lit or put out) tick once.
        Object[] tileEntities = loadedTileEntityList.toArray();
        for (int i = 0; i < tileEntities.length; ++i) {
            TileEntity tileEntity = (TileEntity) tileEntities[i];
            if (tileEntity.isInvalid()) {
                loadedTileEntityList.remove(tileEntity);
            } else {
                try {
                    tileEntity.updateEntity();
                } catch (Throwable t) {
                    CrashReport report = CrashReport.makeCrashReport(t, "Ticking tile entity");
                    report.makeCategory("Tile entity being ticked").addCrashSectionCallable("Name", new TileEntityDetail(tileEntity));
                    throw new ReportedException(report);
                }
            }
        }
    }

    public int countEntities(Class type) {
        int count = 0;
        for (Iterator it = loadedEntityList.iterator(); it.hasNext();) {
            if (type.isInstance(it.next())) {
                ++count;
            }
        }
        return count;
    }

    public List getEntitiesWithinAABBExcludingEntity(Entity except, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Iterator it = loadedEntityList.iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            if (entity != except && entity.boundingBox.intersects(box)) {
                result.add(entity);
            }
        }
        return result;
    }

    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box) {
        return getEntitiesWithinAABB(type, box, null);
    }

    /**
     * The entities of the given class inside box that the predicate (if any) accepts.
     */
    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box, EntityPredicate predicate) {
        List result = new ArrayList();
        for (Iterator it = loadedEntityList.iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            if (type.isInstance(entity) && entity.boundingBox.intersects(box) && (predicate == null || predicate.apply(entity))) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * The collision boxes of the blocks inside box.
     */
    public List getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box) {
        List result = new ArrayList();
        int[] range = blockRange(box);
        for (int x = range[0]; x < range[3]; ++x) {
            for (int z = range[2]; z < range[5]; ++z) {
                for (int y = range[1] - 1; y < range[4]; ++y) {
                    Block block = Block.blocksById[getBlockId(x, y, z)];
                    if (block != null) {
                        block.addCollisionBoxesToList(this, x, y, z, box, result, entity);
                    }
                }
            }
        }
        return result;
    }

    public EntityPlayer getClosestPlayer(double x, double y, double z, double maxDistance) {
        EntityPlayer closest = null;
        double best = maxDistance < 0.0D ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Iterator it = playerEntities.iterator(); it.hasNext();) {
            EntityPlayer player = (EntityPlayer) it.next();
            double dx = player.posX - x;
            double dy = player.posY - y;
            double dz = player.posZ - z;
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance < best) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer getClosestPlayerToEntity(Entity entity, double maxDistance) {
        return getClosestPlayer(entity.posX, entity.posY, entity.posZ, maxDistance);
    }

    public EntityPlayer getPlayerEntityByName(String name) {
        for (Iterator it = playerEntities.iterator(); it.hasNext();) {
            EntityPlayer player = (EntityPlayer) it.next();
            if (name.equals(player.username)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The entity of the given class inside box that is nearest to from, or null.
     */
    public Entity getNearestEntity(Class type, AxisAlignedBB box, Entity from) {
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Iterator it = getEntitiesWithinAABB(type, box).iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            double dx = entity.posX - from.posX;
            double dy = entity.posY - from.posY;
            double dz = entity.posZ - from.posZ;
            double distance = dx * dx + dy * dy + dz * dz;
            if (entity != from && distance < best) {
                best = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    /**
     * Whether no living entity occupies box.
     */
    public boolean checkNoEntityCollision(AxisAlignedBB box) {
        if (box == null) {
            return true;
        }
        for (Iterator it = getEntitiesWithinAABBExcludingEntity(null, box).iterator(); it.hasNext();) {
            Entity entity = (Entity) it.next();
            if (!entity.isDead && entity.preventEntitySpawning) {
                return false;
            }
        }
        return true;
    }

    /**
     * The share of the points of box (on a grid) that see vec without a block between.
     */
    public float getBlockDensity(Vec3 vec, AxisAlignedBB box) {
        double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        int clear = 0;
        int total = 0;
        for (double fx = 0.0D; fx <= 1.0D; fx += stepX) {
            for (double fy = 0.0D; fy <= 1.0D; fy += stepY) {
                for (double fz = 0.0D; fz <= 1.0D; fz += stepZ) {
                    Vec3 point = vec3Pool.getVecFromPool(box.minX + (box.maxX - box.minX) * fx, box.minY + (box.maxY - box.minY) * fy, box.minZ + (box.maxZ - box.minZ) * fz);
                    if (rayTraceBlocks(point, vec) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        return total == 0 ? 0.0F : (float) clear / (float) total;
    }

    public Explosion createExplosion(Entity exploder, double x, double y, double z, float power, boolean particles) {
        return newExplosion(exploder, x, y, z, power, false, particles);
    }

    /** Each player the explosion pushed has its motion sent to its own client. */
    public Explosion newExplosion(Entity exploder, double x, double y, double z, float power, boolean flaming, boolean particles) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, power);
        explosion.flaming = flaming;
        explosion.spawnParticles = particles;
        explosion.doExplosionA();
        explosion.doExplosionB(true);
        for (Object player : explosion.getDestroyedBlockVectors().keySet()) {
            ((Entity) player).setBeenAttacked();
        }
        return explosion;
    }

    public Path2 getPathToEntity(Entity mob, Entity target, float range, boolean canOpenDoors, boolean canPassClosedDoors, boolean avoidsWater, boolean canSwim) {
        return new PathFinder2(this, canOpenDoors, canPassClosedDoors, avoidsWater, canSwim).findPath(mob, target, range);
    }

    public Path2 getPathToPosition(Entity mob, int x, int y, int z, float range, boolean canOpenDoors, boolean canPassClosedDoors, boolean avoidsWater, boolean canSwim) {
        return new PathFinder2(this, canOpenDoors, canPassClosedDoors, avoidsWater, canSwim).findPath(mob, x, y, z, range);
    }

    public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end) {
        return rayTraceBlocks(start, end, false);
    }

    /**
     * Walks the blocks along the segment from start to end and returns the first hit, or null.
     * Liquids are passed through unless hitLiquids is set.
     */
    public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end, boolean hitLiquids) {
        double dx = end.xCoord - start.xCoord;
        double dy = end.yCoord - start.yCoord;
        double dz = end.zCoord - start.zCoord;
        int x = MathHelper.floorDouble(start.xCoord);
        int y = MathHelper.floorDouble(start.yCoord);
        int z = MathHelper.floorDouble(start.zCoord);
        int endX = MathHelper.floorDouble(end.xCoord);
        int endY = MathHelper.floorDouble(end.yCoord);
        int endZ = MathHelper.floorDouble(end.zCoord);
        int stepX = dx > 0.0D ? 1 : (dx < 0.0D ? -1 : 0);
        int stepY = dy > 0.0D ? 1 : (dy < 0.0D ? -1 : 0);
        int stepZ = dz > 0.0D ? 1 : (dz < 0.0D ? -1 : 0);
        // Fractions of the segment at which the next x, y and z block borders are crossed.
        double nextX = stepX == 0 ? Double.MAX_VALUE : ((stepX > 0 ? x + 1 : x) - start.xCoord) / dx;
        double nextY = stepY == 0 ? Double.MAX_VALUE : ((stepY > 0 ? y + 1 : y) - start.yCoord) / dy;
        double nextZ = stepZ == 0 ? Double.MAX_VALUE : ((stepZ > 0 ? z + 1 : z) - start.zCoord) / dz;
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        int limit = Math.abs(endX - x) + Math.abs(endY - y) + Math.abs(endZ - z) + 1;

        for (int i = 0; i <= limit; ++i) {
            Block block = Block.blocksById[getBlockId(x, y, z)];
            if (block != null && (hitLiquids || !block.blockMaterial.isFluid())) {
                MovingObjectPosition hit = block.collisionRayTrace(this, x, y, z, start, end);
                if (hit != null) {
                    return hit;
                }
            }
            if (x == endX && y == endY && z == endZ) {
                break;
            }
            if (nextX <= nextY && nextX <= nextZ) {
                x += stepX;
                nextX += deltaX;
            } else if (nextY <= nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
        }
        return null;
    }

    public TextureAnimation createTracker(CartEntity cart) {
        return null;
    }

    public void setEntityState(Entity entity, byte state) {
    }

    // Effects, passed to the listeners

    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).spawnParticle(name, x, y, z, motionX, motionY, motionZ);
        }
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).playSound(name, x, y, z, volume, pitch);
        }
    }

    public void playSound(double x, double y, double z, String name, float volume, float pitch, boolean delayed) {
        playSound(x, y, z, name, volume, pitch);
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch) {
        playSound(entity.posX, entity.posY - (double) entity.yOffset, entity.posZ, name, volume, pitch);
    }

    public void playRecord(String record, int x, int y, int z) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).playRecord(record, x, y, z);
        }
    }

    public void playAuxEffect(int type, int x, int y, int z, int data) {
        playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public void playAuxSFXAtEntity(EntityPlayer player, int type, int x, int y, int z, int data) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).playAuxSFX(player, type, x, y, z, data);
        }
    }

    public void destroyBlockPartially(int entityId, int x, int y, int z, int progress) {
        for (int i = 0; i < worldAccesses.size(); ++i) {
            ((WorldListener) worldAccesses.get(i)).destroyBlockPartially(entityId, x, y, z, progress);
        }
    }

    /**
     * Puts out a fire on the given side of x, y, z; true if there was one.
     */
    public boolean extinguishFire(EntityPlayer player, int x, int y, int z, int side) {
        if (side == 0) {
            --y;
        } else if (side == 1) {
            ++y;
        } else if (side == 2) {
            --z;
        } else if (side == 3) {
            ++z;
        } else if (side == 4) {
            --x;
        } else if (side == 5) {
            ++x;
        }
        if (getBlockId(x, y, z) == Block.fireBlock.blockId) {
            setBlock(x, y, z, 0);
            return true;
        }
        return false;
    }
}
