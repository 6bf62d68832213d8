/*
 * Ten random tries near a point each grow a cactus column from an air spot, setting every segment
 * the cactus placement rule allows. Always returns true.
 */
package unnamed;

import java.util.Random;

public class TallPlantFeature extends WorldFeature {
    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        for (int count = 0; count < 10; ++count) {
            int x1 = x + random.nextInt(8) - random.nextInt(8);
            int y1 = y + random.nextInt(4) - random.nextInt(4);
            int z1 = z + random.nextInt(8) - random.nextInt(8);
            if (level.isAirBlock(x1, y1, z1)) {
                // With n = nextInt(3) + 1, height is 1 + nextInt(n), so n = 1 always gives 1 and n
                // = 3 gives 1 to 3, making 1 the most likely.
                int height = 1 + random.nextInt(random.nextInt(3) + 1);

                for (int h = 0; h < height; ++h) {
                    // A rejected segment is skipped while the loop keeps trying the ones above it.
                    if (Block.cactusBlock.canPlaceBlockAt(level, x1, y1 + h, z1)) {
                        level.setBlock(x1, y1 + h, z1, Block.cactusBlock.blockId);
                    }
                }
            }
        }

        return true;
    }
}
