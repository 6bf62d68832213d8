/*
 * Builds a giant mushroom: a stem of 4 to 6 blocks with one of two caps. Style 0 is one flat layer
 * of radius 3; style 1 is a radius 1 top over three hollow rings of radius 2. generate checks the
 * stem column, the cap space and the ground (dirt, grass or mycelium) before writing anything. The
 * block id is Block.brownMushroomBlockCap.blockId plus the style; cap metadata gives each cell's
 * place in a 3 by 3 edge grid, and the stem uses 10.
 */
package unnamed;

import java.util.Random;

 public class TreeGenerator extends WorldFeature
{
	/**
	 * Cap style 0 or 1; -1 means generate picks one at random on each call.
	 */
	private int treeType = -1;

    /**
     * Fixes the cap style and passes true to the superclass; the no-argument constructor passes
     * false.
     */
    public TreeGenerator(int type)
    {
        super(true);
        this.treeType = type;
    }

    public TreeGenerator()
    {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, int x, int y, int z)
    {
        int type = random.nextInt(2);
        if (this.treeType >= 0) {
            type = this.treeType;
        }
        int treeHeight = random.nextInt(3) + 4;
        boolean canGenerate = true;
        if (y < 1 || y + treeHeight + 1 >= 256) {
            return false;
        }
        // Up to 3 above the base, only the stem column is checked. Higher layers, up to one above
        // the stem top, need a 7 by 7 square holding nothing but air and leaves.
        for (int i = y; i <= y + 1 + treeHeight; ++i) {
            int range = 3;
            if (i <= y + 3) {
                range = 0;
            }
            for (int checkX = x - range; checkX <= x + range && canGenerate; ++checkX) {
                for (int checkZ = z - range; checkZ <= z + range && canGenerate; ++checkZ) {
                    if (i >= 0 && i < 256) {
                        int blockID = world.getBlockId(checkX, i, checkZ);
                        if (blockID == 0 || blockID == Block.leavesBlock.blockId) continue;
                        canGenerate = false;
                        continue;
                    }
                    canGenerate = false;
                }
            }
        }
        if (!canGenerate) {
            return false;
        }
        int blockID = world.getBlockId(x, y - 1, z);
        if (blockID != Block.dirtBlock.blockId && blockID != Block.grassBlock.blockId && blockID != Block.mycelBlock.blockId) {
            return false;
        }
        // A style 1 cap starts three below the top; a style 0 cap occupies only the top layer.
        int capBottomY = y + treeHeight;
        if (type == 1) {
            capBottomY = y + treeHeight - 3;
        }
        for (int checkY = capBottomY; checkY <= y + treeHeight; ++checkY) {
            int range = 1;
            if (checkY < y + treeHeight) {
                ++range;
            }
            if (type == 0) {
                range = 3;
            }
            for (int checkX = x - range; checkX <= x + range; ++checkX) {
                for (int checkZ = z - range; checkZ <= z + range; ++checkZ) {
                    // Metadata starts at 5 and shifts by 1 on the x edges and by 3 on the z edges,
                    // numbering the 3 by 3 grid 1 to 9 from the -x, -z corner. The +x, -z corner
                    // gives 5 + 1 - 3 = 3.
                    int metadata = 5;
                    if (checkX == x - range) {
                        --metadata;
                    }
                    if (checkX == x + range) {
                        ++metadata;
                    }
                    if (checkZ == z - range) {
                        metadata -= 3;
                    }
                    if (checkZ == z + range) {
                        metadata += 3;
                    }
                    if (type == 0 || checkY < y + treeHeight) {
                        // Except on the top layer of style 1, the square's corners are cut and
                        // each cell beside a corner takes that corner's number. With range 2, (x -
                        // 1, z - 2) starts as 2 and becomes 1.
                        if ((checkX == x - range || checkX == x + range) && (checkZ == z - range || checkZ == z + range)) {
                            continue;
                        }
                        if (checkX == x - (range - 1) && checkZ == z - range) {
                            metadata = 1;
                        }
                        if (checkX == x - range && checkZ == z - (range - 1)) {
                            metadata = 1;
                        }
                        if (checkX == x + (range - 1) && checkZ == z - range) {
                            metadata = 3;
                        }
                        if (checkX == x + range && checkZ == z - (range - 1)) {
                            metadata = 3;
                        }
                        if (checkX == x - (range - 1) && checkZ == z + range) {
                            metadata = 7;
                        }
                        if (checkX == x - range && checkZ == z + (range - 1)) {
                            metadata = 7;
                        }
                        if (checkX == x + (range - 1) && checkZ == z + range) {
                            metadata = 9;
                        }
                        if (checkX == x + range && checkZ == z + (range - 1)) {
                            metadata = 9;
                        }
                    }
                    if (metadata == 5 && checkY < y + treeHeight) {
                        metadata = 0;
                    }
                    // y < y + treeHeight - 1 holds for every height from 4 to 6, so the interior
                    // cells given 0 above are always skipped, and the lower layers stay rings.
                    if (metadata == 0 && y < y + treeHeight - 1) continue;
                    if (Block.opaqueCubeLookup[world.getBlockId(checkX, checkY, checkZ)]) continue;
                    this.setBlockAndMetadata(world, checkX, checkY, checkZ, Block.brownMushroomBlockCap.blockId + type, metadata);
                }
            }
        }
        // The stem fills each non-opaque cell from the base to one below the top layer, which
        // includes the centre of style 1's rings.
        for (int checkY = 0; checkY < treeHeight; ++checkY) {
            int blockID2 = world.getBlockId(x, y + checkY, z);
            if (Block.opaqueCubeLookup[blockID2]) continue;
            this.setBlockAndMetadata(world, x, y + checkY, z, Block.brownMushroomBlockCap.blockId + type, 10);
        }
        return true;
    }
}
