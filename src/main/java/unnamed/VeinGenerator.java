/*
 * Hangs a branching glowstone growth under netherrack. The start cell must be air with netherrack
 * directly above; it becomes glowstone first. Then 1500 tries pick cells within 7 blocks
 * horizontally and 0 to 11 below. An air cell becomes glowstone only when exactly one
 * face-neighbour already is glowstone, so each new block attaches to the growth by a single face.
 */
package unnamed;

import java.util.Random;

public class VeinGenerator extends WorldFeature {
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
        	// Each horizontal offset is nextInt(8) - nextInt(8), from -7 to 7 and clustered near
        	// 0; the vertical offset only goes down.
        	int px = x + random.nextInt(8) - random.nextInt(8);
        	int py = y - random.nextInt(12);
        	int pz = z + random.nextInt(8) - random.nextInt(8);
            if (world.getBlockId(px, py, pz) != 0) continue;
            int neighbours = 0;
            for (int side = 0; side < 6; ++side) {
                int neighbourId = 0;
                if (side == 0) {
                    neighbourId = world.getBlockId(px - 1, py, pz);
                }
                if (side == 1) {
                    neighbourId = world.getBlockId(px + 1, py, pz);
                }
                if (side == 2) {
                    neighbourId = world.getBlockId(px, py - 1, pz);
                }
                if (side == 3) {
                    neighbourId = world.getBlockId(px, py + 1, pz);
                }
                if (side == 4) {
                    neighbourId = world.getBlockId(px, py, pz - 1);
                }
                if (side == 5) {
                    neighbourId = world.getBlockId(px, py, pz + 1);
                }
                if (neighbourId != Block.glowstoneBlock.blockId) continue;
                ++neighbours;
            }
            // Zero neighbours means not yet attached, and two or more would join branches; both
            // are skipped.
            if (neighbours != 1) continue;
            world.setBlock(px, py, pz, Block.glowstoneBlock.blockId);
        }
        return true;
    }
}
