/*
 * Scatters lily pads: ten random tries around the given point each place a pad where the spot is
 * air and the pad's placement check passes.
 */
package unnamed;

import java.util.Random;

public class ClusterFeature2 extends WorldFeature {

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < 10; ++attempt) {
            // Each offset is the difference of two draws, so x and z vary by -7 to 7 and y by -3
            // to 3, clustered toward the center.
            int blockX = x + random.nextInt(8) - random.nextInt(8);
            int blockY = y + random.nextInt(4) - random.nextInt(4);
            int blockZ = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(blockX, blockY, blockZ) && Block.lilyPadBlock.canPlaceAt(world, blockX, blockY, blockZ)) {
                world.setBlock(blockX, blockY, blockZ, Block.lilyPadBlock.blockId);
            }
        }

        // Returns true however many pads were placed, including none.
        return true;
    }
}
