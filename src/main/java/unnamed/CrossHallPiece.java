/*
 * Builds a straight 5×5×7 corridor piece with a random door at its entrance, a plain opening at
 * the far end and optional openings on either side. Two coin flips taken at construction decide
 * the sides. addChildren and addComponentParts both read these flags, so each side child lines up
 * with a carved opening. createCrossHall checks the placement before any piece is constructed.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CrossHallPiece extends DoorPiece {
    
    private final DoorType doorType;
    private final boolean hasLeftExtension;
    private final boolean hasRightExtension;
    
    public CrossHallPiece(int parent, Random random, BoundingBox box, int orientation) {
        super(parent);
        this.orientation = orientation;
        doorType = randomDoorType(random);
        boundingBox = box;
        // Each flag is an independent 1-in-2 draw taken after randomDoorType's draw, so this order
        // of draws decides which layout a given seed yields.
        hasLeftExtension = random.nextInt(2) == 0;
        hasRightExtension = random.nextInt(2) == 0;
    }
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        buildNext((StartPiece)parent, children, random, 1, 1);
        if (hasLeftExtension) {
            // The arguments are localY 1 and localX 2, so the side child starts two blocks along
            // the wall, in line with the side openings carved at local z 2..4.
            buildLeft((StartPiece)parent, children, random, 1, 2);
        }
        if (hasRightExtension) {
            buildRight((StartPiece)parent, children, random, 1, 2);
        }
    }
    
    public static CrossHallPiece createCrossHall(List pieces, Random random, int x, int y, int z, int orientation, int parent) {
        // Returns null when the box has minY 10 or lower or overlaps a listed piece; the sizes 5,
        // 5, 7 match the 0..4, 0..4, 0..6 extent filled below.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -1, -1, 0, 5, 5, 7, orientation);
        if (isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) {
            return new CrossHallPiece(parent, random, box, orientation);
        }
        return null;
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 4, 4, 6, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, doorType, 1, 1, 0);
        placeDoor(world, random, box, DoorType.OPENING, 1, 1, 6);
        placeBlockWithChance(world, box, random, 0.1f, 1, 2, 1, Block.torchBlock.blockId, 0);
        placeBlockWithChance(world, box, random, 0.1f, 3, 2, 1, Block.torchBlock.blockId, 0);
        placeBlockWithChance(world, box, random, 0.1f, 1, 2, 5, Block.torchBlock.blockId, 0);
        placeBlockWithChance(world, box, random, 0.1f, 3, 2, 5, Block.torchBlock.blockId, 0);
        if (hasLeftExtension) {
            fillBoxWithEdges(world, box, 0, 1, 2, 0, 3, 4, 0, 0, false);
        }
        if (hasRightExtension) {
            fillBoxWithEdges(world, box, 4, 1, 2, 4, 3, 4, 0, 0, false);
        }
        return true;
    }
    
}
