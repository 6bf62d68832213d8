// Stand-in for the host game's class ChunkManager: only the members this project calls.
package unnamed;

import java.util.List;

/**
 * Tells which biome lies at a block column: in the overworld each region of 8 x 8 chunks takes
 * one of its biomes, drawn from the seed and the region; a subclass gives one biome everywhere.
 */
public class ChunkManager {
    protected Textures biome;
    private World world;

    protected ChunkManager() {
    }

    public ChunkManager(World world) {
        this.world = world;
    }

    public Textures getBiome(int x, int z) {
        if (world == null) {
            return biome;
        }
        return Textures.overworld[world.createChunkRandom(x >> 7, z >> 7, 0).nextInt(Textures.overworld.length)];
    }

    /**
     * True when every column within radius of x, z (sampled every 4 blocks) has one of the given
     * biomes.
     */
    public boolean areBiomesViable(int x, int z, int radius, List allowed) {
        for (int dx = -radius; dx <= radius; dx += 4) {
            for (int dz = -radius; dz <= radius; dz += 4) {
                if (!allowed.contains(getBiome(x + dx, z + dz))) {
                    return false;
                }
            }
        }
        return true;
    }
}
