/*
 * Builds a 9×5×11 room whose wall at local x 4 separates a passage on x 1..3 from two cells on x
 * 5..7. A fence row at z 5 splits the cells, and each cell is entered through an iron door. Entry
 * is a random door on the near wall, and a plain 3×3 opening on the far wall lines up with the
 * single child requested by addChildren.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece extends DoorPiece {
    
    protected final DoorType doorType;
    
    public RoomPiece(int parent, Random random, BoundingBox box, int orientation) {
        super(parent);
        this.orientation = orientation;
        doorType = randomDoorType(random);
        boundingBox = box;
    }
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        buildNext((StartPiece)parent, children, random, 1, 1);
    }
    
    public static RoomPiece createRoom(List pieces, Random random, int x, int y, int z, int orientation, int parent) {
        // The sizes 9, 5, 11 match the 0..8, 0..4, 0..10 extent filled below; null means minY at
        // or below 10 or an overlap.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -1, -1, 0, 9, 5, 11, orientation);
        if (isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) {
            return new RoomPiece(parent, random, box, orientation);
        }
        return null;
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 8, 4, 10, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, doorType, 1, 1, 0);
        fillBoxWithEdges(world, box, 1, 1, 10, 3, 3, 10, 0, 0, false);
        // The solid segments at z 1, 3, 7 and 9 leave gaps at z 2 and 8 for the iron doors and at
        // z 4..6 for the fence panel.
        fillBoxRandomized(world, box, 4, 1, 1, 4, 3, 1, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 4, 1, 3, 4, 3, 3, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 4, 1, 7, 4, 3, 7, false, random, Blocks.stoneSelector);
        fillBoxRandomized(world, box, 4, 1, 9, 4, 3, 9, false, random, Blocks.stoneSelector);
        fillBoxWithEdges(world, box, 4, 1, 4, 4, 3, 6, Block.ironFenceBlock.blockId, Block.ironFenceBlock.blockId, false);
        fillBoxWithEdges(world, box, 5, 1, 5, 7, 3, 5, Block.ironFenceBlock.blockId, Block.ironFenceBlock.blockId, false);
        placeBlock(world, Block.ironFenceBlock.blockId, 0, 4, 3, 2, box);
        placeBlock(world, Block.ironFenceBlock.blockId, 0, 4, 3, 8, box);
        {
            final int IRON_DOOR = rotateBlockData(Block.ironDoorBlock.blockId, 3);
            placeBlock(world, Block.ironDoorBlock.blockId, IRON_DOOR, 4, 1, 2, box);
            // Each door is two blocks: rotateBlockData's value at y 1 and the same value plus 8 at
            // y 2, under the fence block already set at y 3.
            placeBlock(world, Block.ironDoorBlock.blockId, IRON_DOOR+8, 4, 2, 2, box);
            placeBlock(world, Block.ironDoorBlock.blockId, IRON_DOOR, 4, 1, 8, box);
            placeBlock(world, Block.ironDoorBlock.blockId, IRON_DOOR+8, 4, 2, 8, box);
        }
        return true;
    }
}
