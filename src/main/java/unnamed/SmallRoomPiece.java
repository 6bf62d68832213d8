/*
 * Builds a 5×5×5 room with a random door in front and a single side exit whose side depends on
 * orientation. addChildren and addComponentParts branch on the same test, so the carved opening
 * and the requested child stay on the same side.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece extends SmallPiece {
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        if (orientation == 2 || orientation == 3) {
            // Orientations 2 and 3 exit past maxX or maxZ through buildRight, and 0 and 1 use
            // buildLeft; no forward child is requested.
            buildRight((StartPiece)parent, children, random, 1, 1);
        } else {
            buildLeft((StartPiece)parent, children, random, 1, 1);
        }
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 4, 4, 4, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, doorType, 1, 1, 0);
        if (orientation == 2 || orientation == 3) {
            fillBoxWithEdges(world, box, 4, 1, 1, 4, 3, 3, 0, 0, false);
        } else {
            fillBoxWithEdges(world, box, 0, 1, 1, 0, 3, 3, 0, 0, false);
        }
        return true;
    }
    
}
