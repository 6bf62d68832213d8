/*
 * Shared base for pieces that carve doorways and branch into neighbours. placeDoor fills a 3-wide,
 * 3-high doorway in one style, and randomDoorType picks that style. The three build methods ask
 * Blocks.createChild for a neighbour just outside this piece's bounding box, using the inherited
 * orientation to choose the face. isLargeEnough is the gate that the subclasses' factory methods
 * check before constructing a piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class DoorPiece extends StructurePiece {
    
    protected DoorPiece(int type) {
        super(type);
    }
    
    /**
     * Every style covers x..x+2 and y..y+2 in plane z. The door styles frame the outer ring and
     * put a two-high door at column x+1, with data 0 below and 8 above.
     */
    protected void placeDoor(World world, Random random, BoundingBox box, DoorType type, int x, int y, int z) {
        switch (type) {
            case WOOD_DOOR:
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y+1, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+1, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y+1, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y, z, box);
                placeBlock(world, Block.woodDoorBlock.blockId, 0, x+1, y, z, box);
                placeBlock(world, Block.woodDoorBlock.blockId, 8, x+1, y+1, z, box);
                break;
            case GRATES:
                // Grates set the middle column x+1, rows y and y+1, to block 0, the same id the
                // default opening uses, and ring it with iron fence, including the top middle.
                placeBlock(world, 0, 0, x+1, y, z, box);
                placeBlock(world, 0, 0, x+1, y+1, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x, y, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x, y+1, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x, y+2, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x+1, y+2, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x+2, y+2, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x+2, y+1, z, box);
                placeBlock(world, Block.ironFenceBlock.blockId, 0, x+2, y, z, box);
                break;
            case IRON_DOOR:
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y+1, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+1, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y+2, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y+1, z, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, x+2, y, z, box);
                placeBlock(world, Block.ironDoorBlock.blockId, 0, x+1, y, z, box);
                placeBlock(world, Block.ironDoorBlock.blockId, 8, x+1, y+1, z, box);
                // The buttons sit at x+2, y+1, one block on each side of the wall plane (z+1 and
                // z-1), with data from rotateBlockData with 4 and 3.
                placeBlock(world, Block.stoneButtonBlock.blockId, rotateBlockData(Block.stoneButtonBlock.blockId, 4), x+2, y+1, z+1, box);
                placeBlock(world, Block.stoneButtonBlock.blockId, rotateBlockData(Block.stoneButtonBlock.blockId, 3), x+2, y+1, z-1, box);
                break;
            default:
                // Handles OPENING and any other value; (x+3)-1 is x+2, so a doorway at (1,1,0)
                // spans x 1..3 and y 1..3.
                fillBoxWithEdges(world, box, x, y, z, (x+3)-1, (y+3)-1, z, 0, 0, false);
                break;
        }
    }
    
    protected DoorType randomDoorType(Random random) {
        // Values 0 and 1 both give OPENING, so it comes up 2 times in 5, and each of the other
        // three styles 1 time in 5.
        switch (random.nextInt(5)) {
            case 2:
                return DoorType.WOOD_DOOR;
            case 3:
                return DoorType.GRATES;
            case 4:
                return DoorType.IRON_DOOR;
            default:
                return DoorType.OPENING;
        }
    }
    
    /**
     * Places the next piece past the face this piece points toward, passing the same orientation
     * and this piece's getType(). localX shifts along that face and localY rises from minY. With
     * orientation 0, minX 10, minY 20, maxZ 30 and (1,1), the child starts at (11, 21, 31). An
     * orientation outside 0..3 returns null without calling createChild.
     */
    protected StructurePiece buildNext(StartPiece piece, List children, Random random, int localX, int localY) {
        switch (orientation) {
            case 0:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.maxZ+1, orientation, getType());
            case 1:
                return Blocks.createChild(piece, children, random, boundingBox.minX-1, boundingBox.minY+localY, boundingBox.minZ+localX, orientation, getType());
            case 2:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.minZ-1, orientation, getType());
            case 3:
                return Blocks.createChild(piece, children, random, boundingBox.maxX+1, boundingBox.minY+localY, boundingBox.minZ+localX, orientation, getType());
        }
        return null;
    }
    
    /**
     * Takes localY before localX, the reverse of buildNext. Orientations 0 and 2 go past minX, and
     * 1 and 3 past minZ.
     */
    protected StructurePiece buildLeft(StartPiece piece, List children, Random random, int localY, int localX) {
        // The child always turns to orientation 1 when this piece's orientation is 0 or 2, and to
        // 2 when it is 1 or 3.
        switch (orientation) {
            case 0:
                return Blocks.createChild(piece, children, random, boundingBox.minX-1, boundingBox.minY+localY, boundingBox.minZ+localX, 1, getType());
            case 1:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.minZ-1, 2, getType());
            case 2:
                return Blocks.createChild(piece, children, random, boundingBox.minX-1, boundingBox.minY+localY, boundingBox.minZ+localX, 1, getType());
            case 3:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.minZ-1, 2, getType());
        }
        return null;
    }
    
    protected StructurePiece buildRight(StartPiece piece, List children, Random random, int localY, int localX) {
        // Orientations 0 and 2 go past maxX with child orientation 3, and 1 and 3 go past maxZ
        // with child orientation 0; any other orientation returns null.
        switch (orientation) {
            case 0:
                return Blocks.createChild(piece, children, random, boundingBox.maxX+1, boundingBox.minY+localY, boundingBox.minZ+localX, 3, getType());
            case 1:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.maxZ+1, 0, getType());
            case 2:
                return Blocks.createChild(piece, children, random, boundingBox.maxX+1, boundingBox.minY+localY, boundingBox.minZ+localX, 3, getType());
            case 3:
                return Blocks.createChild(piece, children, random, boundingBox.minX+localX, boundingBox.minY+localY, boundingBox.maxZ+1, 0, getType());
        }
        return null;
    }
    
    protected static boolean isLargeEnough(BoundingBox box) {
        // Checks only that the box exists and that minY exceeds 10, not its size: minY 11 passes,
        // minY 10 fails, and null fails instead of throwing.
        return box != null && box.minY > 10;
    }
}
