// Stand-in for the host game's class GeneratorSettings: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * The first piece of a village. It also carries the village-wide state: the piece limits, the
 * pieces still waiting to add their children, and whether blocks are remapped for a sandy biome.
 */
public class GeneratorSettings extends CorridorPiece {
    private final ChunkManager chunkManager;
    public ArrayList pieceLimits;
    public PieceLimit lastLimit;
    public int maxDepth;
    public boolean remapBlocks;
    public ArrayList pendingBranches = new ArrayList();
    public ArrayList pendingPieces = new ArrayList();

    public GeneratorSettings(ChunkManager chunkManager, int depth, Random random, int x, int z, ArrayList pieceLimits, int size) {
        super(null, depth, random, x, z);
        generator = this;
        this.chunkManager = chunkManager;
        this.pieceLimits = pieceLimits;
        this.maxDepth = size;
        this.remapBlocks = chunkManager.getBiome(x, z).topBlock == Block.sandBlock.blockId;
    }

    public ChunkManager getChunkManager() {
        return chunkManager;
    }

    public BoundingBox getStartBox() {
        return boundingBox;
    }
}
