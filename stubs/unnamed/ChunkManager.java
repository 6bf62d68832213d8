// Stand-in for the host game's class ChunkManager: only the members this project calls.
package unnamed;

import java.util.List;

/**
 * Tells which biome lies at a block column. Without a biome generator every column gets the
 * default biome.
 */
public class ChunkManager {
    protected Textures biome;

    protected ChunkManager() {
    }

    public ChunkManager(World world) {
        biome = Textures.defaultEntry;
    }

    public Textures getBiome(int x, int z) {
        return biome;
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
