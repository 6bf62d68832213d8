/*
 * Scatters fire over netherrack: 64 random cells within 7 blocks horizontally and 3 vertically are
 * tried, and each air cell with netherrack directly below becomes fire. Always returns true.
 */
package unnamed;

import java.util.Random;

public class ScatterGenerator extends WorldFeature{
	@Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        for (int i = 0; i < 64; ++i) {
            int px = x + random.nextInt(8) - random.nextInt(8);
            int py = y + random.nextInt(4) - random.nextInt(4);
            int pz = z + random.nextInt(8) - random.nextInt(8);
            if (!world.isAirBlock(px, py, pz) || world.getBlockId(px, py - 1, pz) != Block.netherrackBlock.blockId) continue;
            world.setBlock(px, py, pz, Block.fireBlock.blockId);
        }
        return true;
    }
}
