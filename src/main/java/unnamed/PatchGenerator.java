/*
 * Grows a hanging cluster of glowstone from a netherrack ceiling. The start cell must be air with
 * netherrack directly above, and it becomes glowstone. Then 1500 random cells are tried, up to 7
 * blocks away horizontally and 0 to 11 below. An air cell turns to glowstone only if exactly one
 * of its six neighbours already is, which keeps the growth thin and branching and makes it depend
 * on the order of tries.
 */
package unnamed;

import java.util.Random;

public class PatchGenerator extends WorldFeature {
	@Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        if (!world.isAirBlock(x, y, z)) {
            return false;
        }
        if (world.getBlockId(x, y + 1, z) != Block.netherrackBlock.blockId) {
            return false;
        }
        world.setBlock(x, y, z, Block.glowstoneBlock.blockId);
        for (int i = 0; i < 1500; ++i) {
            // nextInt(8) - nextInt(8) spans -7 to 7 and favours values near 0.
            int px = x + random.nextInt(8) - random.nextInt(8);
            int py = y - random.nextInt(12);
            int pz = z + random.nextInt(8) - random.nextInt(8);
            if (world.getBlockId(px, py, pz) != 0) continue;
            int neighbours = 0;
            for (int side = 0; side < 6; ++side) {
                int blockId = 0;
                if (side == 0) {
                    blockId = world.getBlockId(px - 1, py, pz);
                }
                if (side == 1) {
                    blockId = world.getBlockId(px + 1, py, pz);
                }
                if (side == 2) {
                    blockId = world.getBlockId(px, py - 1, pz);
                }
                if (side == 3) {
                    blockId = world.getBlockId(px, py + 1, pz);
                }
                if (side == 4) {
                    blockId = world.getBlockId(px, py, pz - 1);
                }
                if (side == 5) {
                    blockId = world.getBlockId(px, py, pz + 1);
                }
                if (blockId != Block.glowstoneBlock.blockId) continue;
                ++neighbours;
            }
            // A cell with no glowstone neighbour, or with two or more, is skipped.
            if (neighbours != 1) continue;
            world.setBlock(px, py, pz, Block.glowstoneBlock.blockId);
        }
        return true;
    }
}
