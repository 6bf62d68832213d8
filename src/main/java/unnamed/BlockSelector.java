/*
 * Chooses what to place at each position of a randomized fill from the edge flag alone, never
 * reading the coordinates; positions not on the edge get 0 for both width and height.
 */
package unnamed;

import java.util.Random;

class BlockSelector extends PieceSize {
    
    @Override
    public void place(Random random, int x, int y, int z, boolean isEdge) {
        if (isEdge) {
            width = Block.smoothStoneBrickBlock.blockId;
            // One draw splits as 20% height 2, 30% height 1, 5% monster egg with height 2, and 45%
            // height 0; a draw of 0.52, for example, picks the egg.
            float chance = random.nextFloat();
            if (chance < 0.2f) {
                height = 2;
            } else if (chance < 0.5f) {
                height = 1;
            } else if (chance < 0.55f) {
                width = Block.monsterEggBlock.blockId;
                height = 2;
            } else {
                height = 0;
            }
        } else {
            width = 0;
            height = 0;
        }
    }
    
}
