/*
 * Places a small shrub: one log on the first dirt or grass found below the start, wrapped in a
 * pyramid of leaves. generate walks down through air and leaves to find the ground. On any other
 * ground it places nothing but still returns true.
 */
package unnamed;

import java.util.Random;

public class CactusGenerator extends WorldFeature {
	private int leavesMeta;
    private int logMeta;

    public CactusGenerator(int logMeta, int leavesMeta) {
        this.logMeta = logMeta;
        this.leavesMeta = leavesMeta;
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int currentId;
        // descend through air and leaves to the ground
        for (currentId = 0; ((currentId = world.getBlockId(x, y, z)) == 0 || currentId == Block.leavesBlock.blockId) && y > 0; --y) {
        }
        int blockId = world.getBlockId(x, y, z);
        if (blockId == Block.dirtBlock.blockId || blockId == Block.grassBlock.blockId) {
            // The log goes one above the ground, and the leaf layers run from that height up two
            // more, with radii 2, 1 and 0.
            ++y;
            this.setBlockAndMetadata(world, x, y, z, Block.logBlock.blockId, this.logMeta);
            for (int i = y; i <= y + 2; ++i) {
                int radius = 2 - (i - y);
                for (int j = x - radius; j <= x + radius; ++j) {
                    int dx = j - x;
                    for (int k = z - radius; k <= z + radius; ++k) {
                        int dz = k - z;
                        // Each layer's corners are dropped with chance 1 in 2; at radius 0 the
                        // single centre cell counts as a corner.
                        if (Math.abs(dx) == radius) {
                            if (Math.abs(dz) == radius && random.nextInt(2) == 0) continue;
                        }
                        // Only non-opaque cells take leaves.
                        if (!Block.opaqueCubeLookup[world.getBlockId(j, i, k)]) {
                            this.setBlockAndMetadata(world, j, i, k, Block.leavesBlock.blockId, this.leavesMeta);
                            continue;
                        }
                    }
                }
            }
        }
        return true;
    }

}
