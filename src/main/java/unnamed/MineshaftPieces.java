/*
 * Picks and places the next mineshaft piece, and holds the shared chest loot table. generateChild
 * checks depth and distance, and createPiece rolls the piece type and asks that type's findBox for
 * free space. A new piece is added to the list before its own addChildren runs, so pieces placed
 * later are tested against it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MineshaftPieces {
    static final EntityItem[] chestLoot = new EntityItem[]{
            new EntityItem(Item.ironIngot.itemId, 0, 1, 5, 10),
            new EntityItem(Item.goldIngot.itemId, 0, 1, 3, 5),
            new EntityItem(Item.redstone.itemId, 0, 4, 9, 5),
            new EntityItem(Item.dyePowder.itemId, 4, 4, 9, 5),
            new EntityItem(Item.diamond.itemId, 0, 1, 2, 3),
            new EntityItem(Item.coal.itemId, 0, 3, 8, 10),
            new EntityItem(Item.bread.itemId, 0, 1, 3, 15),
            new EntityItem(Item.ironPickaxe.itemId, 0, 1, 1, 1),
            new EntityItem(Block.railBlock.blockId, 0, 4, 8, 1),
            new EntityItem(Item.melonSeeds.itemId, 0, 2, 4, 10),
            new EntityItem(Item.pumpkinSeeds.itemId, 0, 2, 4, 10)
    };

    private static StructurePiece createPiece(List list, Random random, int x, int y, int z, int orientation, int depth) {
        // Rolls 80 to 99 try a crossing, 70 to 79 stairs, and 0 to 69 a corridor. If that type's
        // findBox returns null, nothing is placed and no other type is tried.
        int roll = random.nextInt(100);
        BoundingBox box;
        if (roll >= 80) {
            box = MineshaftCrossing.findBox(list, random, x, y, z, orientation);
            if (box != null) {
                return new MineshaftCrossing(depth, random, box, orientation);
            }
        } else if (roll >= 70) {
            box = MineshaftStairs.findBox(list, random, x, y, z, orientation);
            if (box != null) {
                return new MineshaftStairs(depth, random, box, orientation);
            }
        } else {
            box = MineshaftCorridor.findBox(list, random, x, y, z, orientation);
            if (box != null) {
                return new MineshaftCorridor(depth, random, box, orientation);
            }
        }

        return null;
    }

    static StructurePiece generateChild(StructurePiece component, List list, Random random, int x, int y, int z, int orientation, int depth) {
        // Stops past depth 8, or when x or z lies more than 80 from the min corner of the passed
        // component. The new piece gets depth plus one.
        if (depth > 8) {
            return null;
        } else if (Math.abs(x - component.getBoundingBox().minX) <= 80 && Math.abs(z - component.getBoundingBox().minZ) <= 80) {
            StructurePiece nextComponent = createPiece(list, random, x, y, z, orientation, depth + 1);
            if (nextComponent != null) {
                list.add(nextComponent);
                nextComponent.addChildren(component, list, random);
            }

            return nextComponent;
        } else {
            return null;
        }
    }
}
