// Stand-in for the host game's class ChunkDecorator: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Decorates the 16 x 16 area of one chunk's population with the features of its biome: disks of
 * sand, clay and gravel under water, then trees, plants, reeds, pumpkins, cactus, vines and
 * springs. chunkX and chunkZ hold the chunk's block coordinates while it runs.
 */
public class ChunkDecorator {
    protected World world;
    protected Random random;
    protected int chunkX;
    protected int chunkZ;
    protected final Textures biome;
    /** Per-chunk counts a biome sets for its decoration: trees, dead bushes, reeds and cactus. */
    public int x = 1;
    public int y = 1;
    public int z = 2;
    public int w = 1;
    protected WorldFeature sandDisk = new CircleReplaceFeature(7, Block.sandBlock.blockId);
    protected WorldFeature gravelDisk = new CircleReplaceFeature(6, Block.gravelBlock.blockId);
    protected WorldFeature clayDisk = new DiskFeature(4);
    protected WorldFeature flowers = new ClusterFeature(Block.flowerBlock.blockId);
    protected WorldFeature roses = new ClusterFeature(Block.roseBlock.blockId);
    protected WorldFeature brownMushrooms = new ClusterFeature(Block.brownMushroomBlock.blockId);
    protected WorldFeature redMushrooms = new ClusterFeature(Block.redMushroomBlock.blockId);
    protected WorldFeature tallGrass = new ScatterBlockPatch(Block.tallGrassBlock.blockId, 1);
    protected WorldFeature deadBushes = new SurfacePatchFeature(Block.deadBushBlock.blockId);
    protected WorldFeature lilyPads = new ClusterFeature2();
    protected WorldFeature reeds = new ReedFeature();
    protected WorldFeature pumpkins = new ScatterPlantFeature();
    protected WorldFeature cactus = new TallPlantFeature();
    protected WorldFeature vines = new VineFeature();
    protected WorldFeature waterSprings = new PlantOnLogFeature(Block.waterBlock.blockId);
    protected WorldFeature lavaSprings = new PlantOnLogFeature(Block.lavaBlock.blockId);

    public ChunkDecorator(Textures biome) {
        this.biome = biome;
    }

    /**
     * Decorates the area from block x + 8, z + 8.
     */
    public void decorate(World world, Random random, int x, int z) {
        this.world = world;
        this.random = random;
        this.chunkX = x;
        this.chunkZ = z;
        try {
            populate();
        } finally {
            this.world = null;
            this.random = null;
        }
    }

    protected void populate() {
        decorateTerrain();

        int trees = x + (random.nextInt(10) == 0 ? 1 : 0);
        for (int i = 0; i < trees; ++i) {
            int bx = nextX();
            int bz = nextZ();
            WorldFeature tree = biome.getRandomTreeFeature(random);
            tree.onPlace(1.0D, 1.0D, 1.0D);
            tree.generate(world, random, bx, world.getHeightValue(bx, bz), bz);
        }

        onSurface(flowers, 2);
        if (random.nextInt(2) == 0) {
            onSurface(roses, 1);
        }
        onSurface(tallGrass, 2);
        onSurface(deadBushes, y);
        onSurface(lilyPads, 1);
        if (random.nextInt(4) == 0) {
            onSurface(brownMushrooms, 1);
        }
        if (random.nextInt(8) == 0) {
            onSurface(redMushrooms, 1);
        }
        onSurface(reeds, z + 5);
        if (random.nextInt(32) == 0) {
            onSurface(pumpkins, 1);
        }
        onSurface(cactus, w);
        if (biome.well != null && random.nextInt(50) == 0) {
            onSurface(biome.well, 1);
        }

        int bx = nextX();
        int bz = nextZ();
        vines.generate(world, random, bx, 64, bz);

        for (int i = 0; i < 20; ++i) {
            bx = nextX();
            bz = nextZ();
            waterSprings.generate(world, random, bx, 8 + random.nextInt(world.getHeightValue(bx, bz) + 1), bz);
        }
        for (int i = 0; i < 10; ++i) {
            bx = nextX();
            bz = nextZ();
            lavaSprings.generate(world, random, bx, 8 + random.nextInt(32), bz);
        }
    }

    /**
     * Disks of sand, clay and gravel where the ground lies under water.
     */
    protected void decorateTerrain() {
        for (int i = 0; i < 2; ++i) {
            atTop(sandDisk);
        }
        atTop(clayDisk);
        atTop(gravelDisk);
    }

    private int nextX() {
        return chunkX + random.nextInt(16) + 8;
    }

    private int nextZ() {
        return chunkZ + random.nextInt(16) + 8;
    }

    private void atTop(WorldFeature feature) {
        int bx = nextX();
        int bz = nextZ();
        feature.generate(world, random, bx, world.getTopBlockY(bx, bz) - 1, bz);
    }

    private void onSurface(WorldFeature feature, int count) {
        for (int i = 0; i < count; ++i) {
            int bx = nextX();
            int bz = nextZ();
            feature.generate(world, random, bx, world.getHeightValue(bx, bz), bz);
        }
    }
}
