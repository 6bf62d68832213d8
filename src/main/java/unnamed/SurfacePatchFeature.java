/*
 * Drops through air and leaves to the ground, then makes four random tries up to 7 blocks sideways
 * and 3 vertically, placing the block wherever the spot is air and its placement rule allows.
 * Always returns true.
 */
package unnamed;

import java.util.Random;

public class SurfacePatchFeature extends WorldFeature {
    private int blockId;

    public SurfacePatchFeature(int blockId) {
        this.blockId = blockId;
    }

    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        int id;
        // The y > 0 guard stops the descent at 0 even if that block is still air or leaves.
        while (((id=level.getBlockId(x, y, z)) == 0 || id == Block.leavesBlock.blockId) && y > 0) {
            --y;
        }
        
        for (int count = 0; count < 4; ++count) {
            int x1 = x + random.nextInt(8) - random.nextInt(8);
            int y1 = y + random.nextInt(4) - random.nextInt(4);
            int z1 = z + random.nextInt(8) - random.nextInt(8);
            if (level.isAirBlock(x1, y1, z1) && Block.blocksById[this.blockId].canPlaceBlockAt(level, x1, y1, z1)) {
                level.setBlock(x1, y1, z1, this.blockId);
            }
        }

        return true;
    }
}
