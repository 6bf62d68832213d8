// Stand-in for the host game's class EndChunkProvider: only the members this project calls.
package unnamed;

/**
 * End chunk source: flat end-stone ground up to y 60, decorated by the End biome's decorator
 * (pillars, and the dragon over the origin).
 */
public class EndChunkProvider extends OverworldChunkProvider {

    public EndChunkProvider(World world, long seed) {
        super(world, seed, false);
    }

    @Override
    protected void fillTerrain(int chunkX, int chunkZ, byte[] blocks) {
        for (int column = 0; column < 256; ++column) {
            for (int y = 0; y <= 60; ++y) {
                blocks[column * 128 + y] = (byte) Block.endStoneBlock.blockId;
            }
        }
    }

    @Override
    protected void carve(int chunkX, int chunkZ, byte[] blocks) {
    }

    @Override
    protected void decorate(int chunkX, int chunkZ) {
        world.getChunk(chunkX * 16 + 16, chunkZ * 16 + 16).decorator.decorate(world, random, chunkX * 16, chunkZ * 16);
    }
}
