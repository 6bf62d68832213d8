/*
 * Builds an 11×7×11 room with a random door on its near wall and plain 3-wide openings on the far
 * wall and both sides. Each opening is matched by a child requested in addChildren. A furnishing
 * variant drawn once at construction chooses one of three layouts: a central pillar with torches,
 * a brick ring around a water-topped pillar, or a cobblestone and plank gallery with a ladder and
 * a loot chest. The remaining variants leave the room bare.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TreasureRoomPiece extends DoorPiece {
    
    /**
     * Read only by variant 2's chest, which appends the enchanted book's chest loot for that draw.
     */
    private static final EntityItem[] CHEST_LOOT = {
        new EntityItem(Item.ironIngot.itemId, 0, 1, 5, 10),
        new EntityItem(Item.goldIngot.itemId, 0, 1, 3, 5),
        new EntityItem(Item.redstone.itemId, 0, 4, 9, 5),
        new EntityItem(Item.coal.itemId, 0, 3, 8, 10),
        new EntityItem(Item.bread.itemId, 0, 1, 3, 15),
        new EntityItem(Item.apple.itemId, 0, 1, 3, 15),
        new EntityItem(Item.ironPickaxe.itemId, 0, 1, 1, 1)
    };
    
    protected final DoorType doorType;
    protected final int variant;
    
    public TreasureRoomPiece(int parent, Random random, BoundingBox box, int orientation) {
        super(parent);
        this.orientation = orientation;
        doorType = randomDoorType(random);
        boundingBox = box;
        // nextInt(5) yields 0..4, but only 0, 1 and 2 furnish the room, so 2 draws in 5 give a
        // bare room; this draw follows randomDoorType's.
        variant = random.nextInt(5);
    }
    
    @Override
    public void addChildren(StructurePiece parent, List children, Random random) {
        // The exits are centred on the 11-wide walls: every builder gets localX 4, which lines up
        // with the openings at local 4..6 carved in addComponentParts.
        buildNext((StartPiece)parent, children, random, 4, 1);
        buildLeft((StartPiece)parent, children, random, 1, 4);
        buildRight((StartPiece)parent, children, random, 1, 4);
    }
    
    public static TreasureRoomPiece createTreasureRoom(List pieces, Random random, int x, int y, int z, int orientation, int parent) {
        // The sizes 11, 7, 11 match the 0..10, 0..6, 0..10 extent filled below; null means minY at
        // or below 10 or an overlap.
        BoundingBox box = BoundingBox.createOriented(x, y, z, -4, -1, 0, 11, 7, 11, orientation);
        if (isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null) {
            return new TreasureRoomPiece(parent, random, box, orientation);
        }
        return null;
    }
    
    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        if (isAdjacentToLiquid(world, box)) {
            return false;
        }
        fillBoxRandomized(world, box, 0, 0, 0, 10, 6, 10, true, random, Blocks.stoneSelector);
        placeDoor(world, random, box, doorType, 4, 1, 0);
        fillBoxWithEdges(world, box, 4, 1, 10, 6, 3, 10, 0, 0, false);
        fillBoxWithEdges(world, box, 0, 1, 4, 0, 3, 6, 0, 0, false);
        fillBoxWithEdges(world, box, 10, 1, 4, 10, 3, 6, 0, 0, false);
        switch (variant) {
            case 0:
                // Variant 0 is a three-high brick pillar at the centre (5, 5) with a torch on each
                // side of its top, ringed by eight slabs on the floor layer.
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 1, 5, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 2, 5, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 3, 5, box);
                placeBlock(world, Block.torchBlock.blockId, 0, 4, 3, 5, box);
                placeBlock(world, Block.torchBlock.blockId, 0, 6, 3, 5, box);
                placeBlock(world, Block.torchBlock.blockId, 0, 5, 3, 4, box);
                placeBlock(world, Block.torchBlock.blockId, 0, 5, 3, 6, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 4, 1, 4, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 4, 1, 5, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 4, 1, 6, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 6, 1, 4, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 6, 1, 5, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 6, 1, 6, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 5, 1, 4, box);
                placeBlock(world, Block.stoneSlabBlock.blockId, 0, 5, 1, 6, box);
                break;
            case 1:
                // Each pass lays one block on all four sides of the square x 3..7, z 3..7 at y 1,
                // so the corners are set twice; the water then sits on the centre pillar at y 4.
                for (int i = 0; i < 5; i++) {
                    placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3, 1, 3+i, box);
                    placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 7, 1, 3+i, box);
                    placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3+i, 1, 3, box);
                    placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 3+i, 1, 7, box);
                }
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 1, 5, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 2, 5, box);
                placeBlock(world, Block.smoothStoneBrickBlock.blockId, 0, 5, 3, 5, box);
                placeBlock(world, Block.waterBlock.blockId, 0, 5, 4, 5, box);
                break;
            case 2:
                // Variant 2 works at y 3: a cobblestone ledge along x 1, x 9, z 1 and z 9, then
                // posts at the corners of x 4..6, z 4..6 with cobblestone between them and a torch
                // at the centre.
                for (int i = 1; i <= 9; i++) {
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 1, 3, i, box);
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 9, 3, i, box);
                }
                for (int i = 1; i <= 9; i++) {
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, i, 3, 1, box);
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, i, 3, 9, box);
                }
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 5, 1, 4, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 5, 1, 6, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 5, 3, 4, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 5, 3, 6, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 1, 5, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 6, 1, 5, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, 3, 5, box);
                placeBlock(world, Block.cobblestoneBlock.blockId, 0, 6, 3, 5, box);
                for (int i = 1; i <= 3; i++) {
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, i, 4, box);
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 6, i, 4, box);
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 4, i, 6, box);
                    placeBlock(world, Block.cobblestoneBlock.blockId, 0, 6, i, 6, box);
                }
                placeBlock(world, Block.torchBlock.blockId, 0, 5, 3, 5, box);
                // Planks cover x 2..8, z 2..8 except x 4..6, z 4..6, which the posts, cobblestone
                // and torch already fill; for example, i = 5 lays only x 2, 3, 7 and 8.
                for (int i = 2; i <= 8; i++) {
                    placeBlock(world, Block.woodPlanksBlock.blockId, 0, 2, 3, i, box);
                    placeBlock(world, Block.woodPlanksBlock.blockId, 0, 3, 3, i, box);
                    if (i <= 3 || i >= 7) {
                        placeBlock(world, Block.woodPlanksBlock.blockId, 0, 4, 3, i, box);
                        placeBlock(world, Block.woodPlanksBlock.blockId, 0, 5, 3, i, box);
                        placeBlock(world, Block.woodPlanksBlock.blockId, 0, 6, 3, i, box);
                    }
                    placeBlock(world, Block.woodPlanksBlock.blockId, 0, 7, 3, i, box);
                    placeBlock(world, Block.woodPlanksBlock.blockId, 0, 8, 3, i, box);
                }
                {
                    // The ladder runs up x 9, z 3 from y 1 to y 3, and its top block is placed
                    // after the ledge block at (9, 3, 3).
                    final int LADDER = rotateBlockData(Block.ladderBlock.blockId, 4);
                    placeBlock(world, Block.ladderBlock.blockId, LADDER, 9, 1, 3, box);
                    placeBlock(world, Block.ladderBlock.blockId, LADDER, 9, 2, 3, box);
                    placeBlock(world, Block.ladderBlock.blockId, LADDER, 9, 3, 3, box);
                }
                // The chest stands at y 4 on the plank laid at (3, 3, 8); its last argument is 1
                // plus nextInt(4), so 1..4.
                placeChest(world, box, random, 3, 4, 8, EntityItem.append(CHEST_LOOT, Item.enchantedBook.getChestLoot(random)), 1+random.nextInt(4));
                break;
            default:
                break;
        }
        return true;
    }
    
}
