// Stand-in for the host game's class NetherChunkProvider: only the members this project calls.
package unnamed;

/**
 * Nether chunk source: netherrack floor and ceiling between bedrock, a lava sea below 32, and the
 * project's Nether features: hidden lava, fire, glowstone and mushrooms.
 */
public class NetherChunkProvider extends OverworldChunkProvider {
    private final OctaveNoise floorNoise;
    private final OctaveNoise ceilingNoise;
    private double[] floors;
    private double[] ceilings;
    private final WorldFeature lavaPockets = new PlantGenerator(Block.lavaBlock.blockId);
    private final WorldFeature fire = new ScatterGenerator();
    private final WorldFeature glowstone = new VeinGenerator();
    private final WorldFeature moreGlowstone = new PatchGenerator();
    private final WorldFeature brownMushrooms = new ClusterFeature(Block.brownMushroomBlock.blockId);
    private final WorldFeature redMushrooms = new ClusterFeature(Block.redMushroomBlock.blockId);

    public NetherChunkProvider(World world, long seed) {
        super(world, seed, false);
        floorNoise = new OctaveNoise(random, 3);
        ceilingNoise = new OctaveNoise(random, 3);
    }

    @Override
    protected void fillTerrain(int chunkX, int chunkZ, byte[] blocks) {
        floors = floorNoise.sampleNoise2d(floors, chunkX * 16, chunkZ * 16, 16, 16, 1.0D / 32.0D, 1.0D / 32.0D, 1.0D);
        ceilings = ceilingNoise.sampleNoise2d(ceilings, chunkX * 16, chunkZ * 16, 16, 16, 1.0D / 32.0D, 1.0D / 32.0D, 1.0D);

        for (int column = 0; column < 256; ++column) {
            int floor = 32 + (int) (floors[column] * 3.0D);
            int ceiling = 96 + (int) (ceilings[column] * 3.0D);
            for (int y = 0; y < 128; ++y) {
                int index = column * 128 + y;
                if (y <= random.nextInt(5) || y >= 127 - random.nextInt(5)) {
                    blocks[index] = (byte) Block.bedrockBlock.blockId;
                } else if (y < floor || y > ceiling) {
                    blocks[index] = (byte) Block.netherrackBlock.blockId;
                } else if (y < 32) {
                    blocks[index] = (byte) Block.lavaFlowingBlock.blockId;
                }
            }
        }
    }

    @Override
    protected void carve(int chunkX, int chunkZ, byte[] blocks) {
    }

    @Override
    protected void decorate(int chunkX, int chunkZ) {
        int x = chunkX * 16 + 8;
        int z = chunkZ * 16 + 8;

        for (int i = 0; i < 8; ++i) {
            lavaPockets.generate(world, random, x + random.nextInt(16), random.nextInt(120) + 4, z + random.nextInt(16));
        }
        for (int i = random.nextInt(random.nextInt(10) + 1) + 1; i > 0; --i) {
            fire.generate(world, random, x + random.nextInt(16), random.nextInt(120) + 4, z + random.nextInt(16));
        }
        for (int i = random.nextInt(random.nextInt(10) + 1); i > 0; --i) {
            glowstone.generate(world, random, x + random.nextInt(16), random.nextInt(120) + 4, z + random.nextInt(16));
        }
        for (int i = 0; i < 10; ++i) {
            moreGlowstone.generate(world, random, x + random.nextInt(16), random.nextInt(128), z + random.nextInt(16));
        }
        if (random.nextInt(2) == 0) {
            brownMushrooms.generate(world, random, x + random.nextInt(16), random.nextInt(128), z + random.nextInt(16));
        }
        if (random.nextInt(2) == 0) {
            redMushrooms.generate(world, random, x + random.nextInt(16), random.nextInt(128), z + random.nextInt(16));
        }
    }
}
