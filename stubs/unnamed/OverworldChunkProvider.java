// Stand-in for the host game's class OverworldChunkProvider: only the members this project calls.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Overworld chunk source, and the base of the others. A chunk is read through the world's chunk
 * loader when it was saved, else made: plain terrain from octave noise, carved by the ravines and
 * searched for structure starts. Once a chunk and its neighbours towards +x and +z are there, it
 * is populated: structures, lakes, the biome's decoration and its first animals.
 */
public class OverworldChunkProvider implements ChunkProvider {
    /** Water fills the terrain below this height. */
    protected static final int SEA_LEVEL = 63;

    protected final World world;
    protected final Random random;
    private final Map chunks = new HashMap();
    private final List populationQueue = new ArrayList();
    private boolean populating;
    private ChunkLoader chunkLoader;
    private final OctaveNoise heightNoise;
    private final OctaveNoise depthNoise;
    private double[] heights;
    private double[] depths;
    protected final RavineGenerator ravines = new RavineGenerator();
    /** The structure generators run over every chunk made, and built as chunks are populated. */
    protected final List structures = new ArrayList();
    protected ScatteredFeature villages = new ScatteredFeature();
    protected final StrongholdGenerator strongholds = new StrongholdGenerator();
    /** What the bonus chest holds. */
    private static final EntityItem[] bonusChestLoot = {
            new EntityItem(Item.stick.itemId, 0, 1, 3, 10), new EntityItem(Block.woodPlanksBlock.blockId, 0, 1, 3, 10),
            new EntityItem(Block.logBlock.blockId, 0, 1, 3, 10), new EntityItem(Item.stoneAxe.itemId, 0, 1, 1, 3),
            new EntityItem(Item.stonePickaxe.itemId, 0, 1, 1, 3), new EntityItem(Item.apple.itemId, 0, 2, 3, 5),
            new EntityItem(Item.bread.itemId, 0, 2, 3, 3)};

    public OverworldChunkProvider(World world, long seed, boolean mapFeatures) {
        this.world = world;
        random = new Random(seed);
        heightNoise = new OctaveNoise(random, 4);
        depthNoise = new OctaveNoise(random, 4);
        if (mapFeatures) {
            structures.add(new MineshaftGenerator());
            structures.add(villages);
            structures.add(strongholds);
        }
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return chunks.containsKey(Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ)));
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return provideChunk(chunkX, chunkZ);
    }

    /**
     * The loaded chunk, else the saved one, else a new one; either of the last two is then
     * populated with its neighbours as far as they are there.
     */
    public Chunk provideChunk(int chunkX, int chunkZ) {
        Long key = Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ));
        Chunk chunk = (Chunk) chunks.get(key);
        if (chunk == null) {
            chunk = loadChunk(chunkX, chunkZ);
            if (chunk == null) {
                chunk = generateChunk(chunkX, chunkZ);
            }
            chunks.put(key, chunk);
            chunk.onChunkLoad();
            chunk.populateChunk(this, chunkX, chunkZ);
        }
        return chunk;
    }

    /**
     * The chunk loader of the server world's save handler, or null where nothing is saved. It is
     * looked up on first use, since the world makes its chunk source before it keeps its save
     * handler.
     */
    private ChunkLoader getChunkLoader() {
        if (chunkLoader == null && world instanceof ServerWorld && ((ServerWorld) world).getSaveHandler() != null) {
            chunkLoader = ((ServerWorld) world).getSaveHandler().getChunkLoader(world.provider);
        }
        return chunkLoader;
    }

    private Chunk loadChunk(int chunkX, int chunkZ) {
        if (getChunkLoader() == null) {
            return null;
        }
        try {
            Chunk chunk = chunkLoader.loadChunk(world, chunkX, chunkZ);
            if (chunk != null) {
                recreateStructures(chunkX, chunkZ);
            }
            return chunk;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveChunk(Chunk chunk) {
        if (getChunkLoader() != null) {
            chunkLoader.saveChunk(world, chunk);
            chunk.isModified = false;
        }
    }

    /**
     * Terrain from noise, then the carvers and structure searches over its blocks.
     */
    protected Chunk generateChunk(int chunkX, int chunkZ) {
        random.setSeed(world.getSeed() ^ ChunkPos.packXZ(chunkX, chunkZ));
        byte[] blocks = new byte[16 * 16 * 128];
        fillTerrain(chunkX, chunkZ, blocks);
        carve(chunkX, chunkZ, blocks);
        Chunk chunk = new Chunk(world, blocks, chunkX, chunkZ);
        chunk.isModified = true;
        return chunk;
    }

    /**
     * Bedrock at the bottom, stone up to the height from the noise, a few blocks of the biome's
     * filler and its top block (sand near and under water), and water up to the sea.
     */
    protected void fillTerrain(int chunkX, int chunkZ, byte[] blocks) {
        heights = heightNoise.sampleNoise2d(heights, chunkX * 16, chunkZ * 16, 16, 16, 1.0D / 64.0D, 1.0D / 64.0D, 1.0D);
        depths = depthNoise.sampleNoise2d(depths, chunkX * 16, chunkZ * 16, 16, 16, 1.0D / 16.0D, 1.0D / 16.0D, 1.0D);

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                Textures biome = world.getChunk(chunkX * 16 + x, chunkZ * 16 + z);
                int column = x * 16 + z;
                int height = Math.max(8, Math.min(120, 68 + (int) (heights[column] * 3.0D)));
                int depth = 3 + (int) Math.abs(depths[column] / 2.0D);
                byte top = height <= SEA_LEVEL + 1 ? (byte) Block.sandBlock.blockId : biome.topBlock;
                byte filler = height <= SEA_LEVEL + 1 ? (byte) Block.sandBlock.blockId : biome.fillerBlock;

                for (int y = 0; y < 128; ++y) {
                    int index = column * 128 + y;
                    if (y <= random.nextInt(5)) {
                        blocks[index] = (byte) Block.bedrockBlock.blockId;
                    } else if (y < height - depth) {
                        blocks[index] = (byte) Block.stoneBlock.blockId;
                    } else if (y < height - 1) {
                        blocks[index] = filler;
                    } else if (y == height - 1) {
                        blocks[index] = top;
                    } else if (y < SEA_LEVEL) {
                        blocks[index] = (byte) Block.waterFlowingBlock.blockId;
                    }
                }
            }
        }
    }

    /**
     * The ravines, then the structure generators' search for starts.
     */
    protected void carve(int chunkX, int chunkZ, byte[] blocks) {
        ravines.generate(world, chunkX, chunkZ, blocks);
        for (int i = 0; i < structures.size(); ++i) {
            ((MapGenBase) structures.get(i)).generate(world, chunkX, chunkZ, blocks);
        }
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        Chunk chunk = (Chunk) chunks.remove(Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ)));
        if (chunk != null) {
            chunk.onChunkUnload();
            saveChunk(chunk);
            // Its kept entities go with it, in its save.
            for (Iterator it = RegionChunkLoader.mobsIn(world, chunk).iterator(); it.hasNext();) {
                world.unloadEntity((Entity) it.next());
            }
        }
    }

    /**
     * Populates the chunk once. A chunk whose population is asked for while another is being
     * populated waits until that one is done.
     */
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
        Chunk chunk = provideChunk(chunkX, chunkZ);
        if (chunk.isTerrainPopulated) {
            return;
        }
        chunk.isTerrainPopulated = true;
        populationQueue.add(chunk);
        if (populating) {
            return;
        }

        populating = true;
        // What generation places tells no neighbours.
        boolean suppressUpdates = world.suppressUpdates;
        world.suppressUpdates = true;
        try {
            while (!populationQueue.isEmpty()) {
                Chunk next = (Chunk) populationQueue.remove(0);
                random.setSeed(world.getSeed() ^ ChunkPos.packXZ(next.chunkX, next.chunkZ) * 31L);
                decorate(next.chunkX, next.chunkZ);
                next.isModified = true;
            }
        } finally {
            populating = false;
            world.suppressUpdates = suppressUpdates;
        }
    }

    /**
     * The structures' pieces in this area, lakes where no village stands, the biome's decoration,
     * its first animals, ice and snow where the biome is cold, and the bonus chest by the spawn
     * when the world asks for one.
     */
    protected void decorate(int chunkX, int chunkZ) {
        int x = chunkX * 16;
        int z = chunkZ * 16;
        Textures biome = world.getChunk(x + 16, z + 16);

        boolean village = buildStructures(chunkX, chunkZ);
        if (!village && random.nextInt(4) == 0) {
            int lakeX = x + random.nextInt(16) + 8;
            int lakeZ = z + random.nextInt(16) + 8;
            new LakeGenerator(Block.waterFlowingBlock.blockId).generate(world, random, lakeX, world.getTopBlockY(lakeX, lakeZ), lakeZ);
        }
        if (!village && random.nextInt(8) == 0) {
            new LakeGenerator(Block.lavaFlowingBlock.blockId).generate(world, random, x + random.nextInt(16) + 8, 8 + random.nextInt(40), z + random.nextInt(16) + 8);
        }

        biome.decorator.decorate(world, random, x, z);
        CreatureSpawner.spawnPack(world, biome, x + 8, z + 8, 16, 16, random);

        if (biome.getTemperature() < 0.15F) {
            for (int bx = x + 8; bx < x + 24; ++bx) {
                for (int bz = z + 8; bz < z + 24; ++bz) {
                    int top = world.getTopBlockY(bx, bz);
                    if (world.canFreeze(bx, top - 1, bz)) {
                        world.setBlock(bx, top - 1, bz, Block.iceBlock.blockId);
                    } else if (world.isBlockNormalCube(bx, top - 1, bz) && world.isAirBlock(bx, top, bz)) {
                        world.setBlock(bx, top, bz, Block.snowLayerBlock.blockId);
                    }
                }
            }
        }

        WorldInfo info = world.getWorldInfo();
        if (info.bonusChest && info.spawnX >= x + 8 && info.spawnX < x + 24 && info.spawnZ >= z + 8 && info.spawnZ < z + 24) {
            ChestFeature chest = new ChestFeature(bonusChestLoot, 10);
            for (int i = 0; i < 10 && !chest.generate(world, random, info.spawnX + random.nextInt(6) - random.nextInt(6), 127, info.spawnZ + random.nextInt(6) - random.nextInt(6)); ++i) {
            }
        }
    }

    /**
     * Builds the structures' pieces that fall in the chunk's population area; true when a village
     * is among them.
     */
    protected boolean buildStructures(int chunkX, int chunkZ) {
        boolean village = false;
        for (int i = 0; i < structures.size(); ++i) {
            StructureGenerator structure = (StructureGenerator) structures.get(i);
            boolean built = structure.generateStructuresInChunk(world, random, chunkX, chunkZ);
            village |= built && structure == villages;
        }
        return village;
    }

    /**
     * Saves the changed chunks, and those with mobs in them, through the chunk loader.
     */
    public boolean saveChunks(boolean saveAll, ProgressListener listener) {
        for (Iterator it = chunks.values().iterator(); it.hasNext();) {
            Chunk chunk = (Chunk) it.next();
            if (chunk.needsSaving(saveAll) || !RegionChunkLoader.mobsIn(world, chunk).isEmpty()) {
                saveChunk(chunk);
            }
        }
        return true;
    }

    public boolean tick() {
        return false;
    }

    public boolean canSave() {
        return getChunkLoader() != null;
    }

    public String getProviderName() {
        return getClass().getSimpleName() + ": " + chunks.size();
    }

    public List getPossibleCreatures(EntityType type, int x, int y, int z) {
        return world.getChunk(x, z).getSpawnList(type);
    }

    public BlockPos3 getNearestStructure(World world, String name, int x, int y, int z) {
        if ("Stronghold".equals(name) && structures.contains(strongholds)) {
            return strongholds.getNearestInstance(world, x, y, z);
        }
        return null;
    }

    public int getLoadedChunkCount() {
        return chunks.size();
    }

    /**
     * Finds the structure starts that reach a chunk read from disk, so they are built as the
     * chunks around it are populated.
     */
    public void recreateStructures(int chunkX, int chunkZ) {
        for (int i = 0; i < structures.size(); ++i) {
            ((MapGenBase) structures.get(i)).generate(world, chunkX, chunkZ, null);
        }
    }
}
