// Stand-in for the host game's class Blocks: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Shared helpers of the stronghold pieces.
 */
public class Blocks {
    /** Picks the stone-brick variant of each wall block. */
    public static final PieceSize stoneSelector = new BlockSelector();
    /** Set by the main hall before it adds its first child. */
    public static Class spawnerPieceClass;

    /**
     * The child piece layout is not built here, so no child is found.
     */
    public static StructurePiece createChild(StartPiece start, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        return null;
    }
}
