/*
 * Scatters one block type around a point in 64 random tries, each reaching up to 7 blocks sideways
 * and 3 vertically, and always returns true.
 */
package unnamed;

import java.util.Random;

public class ClusterFeature extends WorldFeature {
    private int blockId;

    public ClusterFeature(int id) {
        this.blockId = id;
    }

    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        for (int count = 0; count < 64; ++count) {
            int x1 = x + random.nextInt(8) - random.nextInt(8);
            int y1 = y + random.nextInt(4) - random.nextInt(4);
            int z1 = z + random.nextInt(8) - random.nextInt(8);
            // A spot needs air and the block's own placement rule; in a world whose provider
            // reports no sky it must also lie below 127.
            if (level.isAirBlock(x1, y1, z1) && (!level.provider.hasNoSky || y1 < 127) && Block.blocksById[this.blockId].canPlaceBlockAt(level, x1, y1, z1)) {
                level.setBlock(x1, y1, z1, this.blockId);
            }
        }

        return true;
    }
}
