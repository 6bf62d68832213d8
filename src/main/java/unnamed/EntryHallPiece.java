/*
 * Builds a 5×8 shaft 11 blocks tall that steps down from a random door high on its entrance wall
 * to a plain opening at floor level on the far wall. createEntryHall validates the box, the
 * constructor fixes the door style, and addChildren attaches the next piece at the lower exit.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EntryHallPiece extends DoorPiece {
    
    private final DoorType doorType;
    
    public EntryHallPiece(int parent, Random random, BoundingBox box, int orientation) {
        super(parent);
        this.orientation = orientation;
        doorType = randomDoorType(random);
        boundingBox = box;
    }
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        // For orientation 0, (1,1) starts the child at minX+1, minY+1, just past maxZ, in line
        // with the opening placed at local (1,1,7).
        buildNext((StartPiece)parent, children, random, 1, 1);
    }
    
    public static EntryHallPiece createEntryHall(List pieces, Random random, int x, int y, int z, int orientation, int parent) {
        // The sizes 5, 11, 8 match the 0..4, 0..10, 0..7 extent filled below; null means minY at
        // or below 10 or an overlap.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -1, -7, 0, 5, 11, 8, orientation);
        if (isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) {
            return new EntryHallPiece(parent, random, box, orientation);
        }
        return null;
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 4, 10, 7, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, doorType, 1, 7, 0);
        placeDoor(world, random, box, DoorType.OPENING, 1, 1, 7);
        final int STAIR = rotateBlockData(Block.stoneStairsBlock.blockId, 2);
        // Six stair rows descend one level per row: i=0 puts stairs at y 6, z 1 with brick at y 5
        // beneath, and i=5 puts stairs at y 1, z 6. The brick is skipped at i=5, where it would
        // land on y 0.
        for (int i = 0; i < 6; i++) {
            placeBlock(world, Block.stoneStairsBlock.blockId, STAIR, 1, 6-i, 1+i, box);
            placeBlock(world, Block.stoneStairsBlock.blockId, STAIR, 2, 6-i, 1+i, box);
            placeBlock(world, Block.stoneStairsBlock.blockId, STAIR, 3, 6-i, 1+i, box);
            if (i < 5) {
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 5-i, 1+i, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 2, 5-i, 1+i, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3, 5-i, 1+i, box);
            }
        }
        return true;
    }
    
}
