/*
 * Builds a 5×5 shaft 11 blocks tall with a descending brick-and-slab stair, used both as the
 * structure's start and as an ordinary piece. The start constructor fixes the box at y 64 and
 * draws the orientation itself. The second constructor takes a box already checked by
 * createMainHall. Only the start copy sets Blocks.spawnerPieceClass, before it requests its single
 * forward child.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MainHallPiece extends DoorPiece {
    
    private final boolean isStart;
    private final DoorType baseType;
    
    /**
     * Start piece constructor.
     */
    public MainHallPiece(int type, Random random, int x, int z) {
        super(type);
        isStart = true;
        // Orientation comes from nextInt(4), the 0..3 range the build methods handle; the door
        // style is fixed to OPENING, so this constructor spends no draw on it.
        orientation = random.nextInt(4);
        baseType = DoorType.OPENING;
        switch (orientation) {
            case 0:
            case 2:
                // For x 100 and z 200 the box runs from (100, 64, 200) to (104, 74, 204), which is
                // 5 by 11 by 5.
                boundingBox = new BoundingBox(x, 64, z, x+5-1, 64+11-1, z+5-1);
                break;
            default:
                boundingBox = new BoundingBox(x, 64, z, x+5-1, 64+11-1, z+5-1);
                break;
        }
    }
    
    public MainHallPiece(int type, Random random, BoundingBox box, int orientation) {
        super(type);
        isStart = false;
        this.orientation = orientation;
        baseType = randomDoorType(random);
        boundingBox = box;
    }
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        if (isStart) {
            // Assigned before buildNext, so it is already in place when the first child is
            // requested.
            Blocks.spawnerPieceClass = SpawnerPiece.class;
        }
        buildNext((StartPiece)parent, children, random, 1, 1);
    }
    
    public static MainHallPiece createMainHall(List pieces, Random random, int x, int y, int z, int orientation, int type) {
        // Height 11 and depth 5 match the 0..10 and 0..4 extent filled below; null means minY at
        // or below 10 or an overlap.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -1, -7, 0, 5, 11, 5, orientation);
        if (isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) {
            return new MainHallPiece(type, random, box, orientation);
        }
        return null;
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 4, 10, 4, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, baseType, 1, 7, 0);
        placeDoor(world, random, box, DoorType.OPENING, 1, 1, 4);
        // These blocks walk around the ring x 1..3, z 1..3, stepping down from y 6 to y 1, with a
        // slab one above the brick at each corner they pass. This links the upper door at y 7 with
        // the lower opening at y 1.
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 2, 6, 1, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 5, 1, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 1, 6, 1, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 5, 2, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 4, 3, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 1, 5, 3, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 2, 4, 3, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3, 3, 3, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 3, 4, 3, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3, 3, 2, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3, 2, 1, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 3, 3, 1, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 2, 2, 1, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 1, 1, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 1, 2, 1, box);
        placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 1, 1, 2, box);
        placeBlock(world, Block.stoneSlabBlock.blockId, 0, 1, 1, 3, box);
        return true;
    }
    
}
