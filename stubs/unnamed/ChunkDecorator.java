// Stand-in for the host game's class ChunkDecorator: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * Decorates one chunk of a biome. The terrain pass is not rebuilt here; subclasses add their own.
 */
public class ChunkDecorator {
    protected World world;
    protected Random random;
    protected int chunkX;
    protected int chunkZ;
    protected final Textures biome;
    /** Per-chunk counts a biome sets for its decoration. */
    public int x;
    public int y;
    public int z;
    public int w;

    public ChunkDecorator(Textures biome) {
        this.biome = biome;
    }

    protected void populate() {
    }

    protected void decorateTerrain() {
    }
}
