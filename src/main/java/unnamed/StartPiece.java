/*
 * Start piece of the structure, built by MainHallPiece's start constructor at y 64, with public
 * fields for pending and nested pieces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * Represents the starting piece of the structure.
 */
public class StartPiece extends MainHallPiece {
    
    public PieceList pendingPiece;
    public SpawnerRoom nestedPiece;
    public ArrayList pendingPieces = new ArrayList();
    
    public StartPiece(int parent, Random random, int x, int z) {
        super(0, random, x, z);
    }
    
    @Override
    public BlockPos3 getOrigin() {
        // Reports the nested piece's origin once nestedPiece is set, otherwise its own.
        return nestedPiece != null ? nestedPiece.getOrigin() : super.getOrigin();
    }
    
}
