/*
 * Builds a small sandstone well on sand and returns true only when it is built. It drops through
 * air to the ground and rejects the spot unless the ground is sand and every column of the 5x5
 * area has something solid in the two layers beneath. It then lays a two-layer 5x5 sandstone base,
 * sets a plus of water into the top layer, raises a rim with slabs at the side midpoints, four
 * pillars, and a slab roof with a sandstone centre.
 */
package unnamed;

import java.util.Random;

public class DesertWellFeature extends WorldFeature {
    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        // The descent stops at y == 2, so the two layers checked below never go under 0.
        while (level.isAirBlock(x, y, z) && y > 2) {
            --y;
        }

        if (level.getBlockId(x, y, z) != Block.sandBlock.blockId) {
            return false;
        } else {
            int x1;
            int z1;
            for (x1 = -2; x1 <= 2; ++x1) {
                for (z1 = -2; z1 <= 2; ++z1) {
                    // A spot is rejected if any of the 25 columns has air both one and two blocks
                    // down, which would leave the base over a gap.
                    if (level.isAirBlock(x + x1, y - 1, z + z1) && level.isAirBlock(x + x1, y - 2, z + z1)) {
                        return false;
                    }
                }
            }

            // The loop variables are reused: x1 picks the layer (y-1 and y), z1 the x offset and
            // dx the z offset, so this fills a 5x5 block two high that includes the ground block
            // itself.
            for (x1 = -1; x1 <= 0; ++x1) {
                for (z1 = -2; z1 <= 2; ++z1) {
                    for (int dx = -2; dx <= 2; ++dx) {
                        level.setBlock(x + z1, y + x1, z + dx, Block.sandStoneBlock.blockId);
                    }
                }
            }

            // Water goes on the centre and its four direct neighbours, overwriting the sandstone
            // just laid in layer y.
            level.setBlock(x, y, z, Block.waterBlock.blockId);
            level.setBlock(x - 1, y, z, Block.waterBlock.blockId);
            level.setBlock(x + 1, y, z, Block.waterBlock.blockId);
            level.setBlock(x, y, z - 1, Block.waterBlock.blockId);
            level.setBlock(x, y, z + 1, Block.waterBlock.blockId);

            for (x1 = -2; x1 <= 2; ++x1) {
                for (z1 = -2; z1 <= 2; ++z1) {
                    // Only the 16 edge cells of the 5x5 square get a rim block at y+1; the inner
                    // 3x3 stays open above the water.
                    if (x1 == -2 || x1 == 2 || z1 == -2 || z1 == 2) {
                        level.setBlock(x + x1, y + 1, z + z1, Block.sandStoneBlock.blockId);
                    }
                }
            }

            // The middle block of each rim side is replaced with a slab.
            level.setBlockAndMetadata(x + 2, y + 1, z, Block.stoneSlabBlock.blockId, 1);
            level.setBlockAndMetadata(x - 2, y + 1, z, Block.stoneSlabBlock.blockId, 1);
            level.setBlockAndMetadata(x, y + 1, z + 2, Block.stoneSlabBlock.blockId, 1);
            level.setBlockAndMetadata(x, y + 1, z - 2, Block.stoneSlabBlock.blockId, 1);

            // The roof sits at y+4 over the inner 3x3: sandstone in the centre and slabs around
            // it.
            for (x1 = -1; x1 <= 1; ++x1) {
                for (z1 = -1; z1 <= 1; ++z1) {
                    if (x1 == 0 && z1 == 0) {
                        level.setBlock(x + x1, y + 4, z + z1, Block.sandStoneBlock.blockId);
                    } else {
                        level.setBlockAndMetadata(x + x1, y + 4, z + z1, Block.stoneSlabBlock.blockId, 1);
                    }
                }
            }

            // Pillars rise from y+1 to y+3 at the four diagonal corners of the water plus and hold
            // up the roof.
            for (x1 = 1; x1 <= 3; ++x1) {
                level.setBlock(x - 1, y + x1, z - 1, Block.sandStoneBlock.blockId);
                level.setBlock(x - 1, y + x1, z + 1, Block.sandStoneBlock.blockId);
                level.setBlock(x + 1, y + x1, z - 1, Block.sandStoneBlock.blockId);
                level.setBlock(x + 1, y + x1, z + 1, Block.sandStoneBlock.blockId);
            }

            return true;
        }
    }
}
