/*
 * A grass-like block: it picks its faces and colours, turns itself into dirt and spreads itself
 * onto nearby dirt. The fixed-face lookups are getTextureForSide and getSideColor, and
 * getSideColor also reads the material of the block above. getBiomeColorMultiplier blends the
 * nearby biome colours for tinting. updateTick runs on the server only and rewrites block ids
 * around this block. When the block is broken, it yields whatever dirt would yield.
 */
package unnamed;

import java.util.Random;

public class BiomeTintBlock extends Block {
    protected BiomeTintBlock(int j1) {
        super(j1, BlockBehavior.basicType);
        drop = 3;
        setTileEntityFlag(true);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    /**
     * Fixed choice by face: 0 for the top, 2 for the bottom and 3 for the four sides; the meta
     * value is ignored.
     */
    public int getTextureForSide(int side, int meta) {
        return side == 1 ?
            0 :
            (side == 0 ? 2 : 3);
    }

    public int getSideColor(BlockAccess world, int x, int y, int z, int side) {
        if (side == 1) {
            return 0;
        }
        if (side == 0) {
            return 2;
        }
        // side faces switch to another texture when one of these materials lies on top
        BlockBehavior above = world.getMaterial(x, y + 1, z);
        // Only the four side faces reach this check, so the top and bottom never change with what
        // lies above.
        return above != BlockBehavior.pistonType && above != BlockBehavior.fungusType ? 3 : 68;
    }

    public int getMapColor() {
        return ColorizerGrass.getColor(0.5D, 1.0D);
    }

    /**
     * The tick delay is the same integer as the grass map colour.
     */
    public int getTickDelay(int meta) {
        return getMapColor();
    }

    // average colour of the 3x3 biome columns around the block
    public int getBiomeColorMultiplier(BlockAccess worldview, int i, int j, int k) {
        int l = 0;
        int i1 = 0;
        int j1 = 0;
        for (int k1 = -1; k1 <= 1; k1++) {
            for (int i2 = -1; i2 <= 1; i2++) {
                int color = worldview.getChunk(i + i2, k + k1).getMapColor();
                l += (color & 0xff0000) >> 16;
                i1 += (color & 0xff00) >> 8;
                j1 += color & 0xff;
            }
        }
        // Each channel is summed over nine samples and then integer-divided, so any fraction is
        // dropped. For example, red bytes totalling 650 give 650 / 9 = 72.
        return (l / 9 & 0xff) << 16 | (i1 / 9 & 0xff) << 8 | j1 / 9 & 0xff;
    }

    public void updateTick(World world, int x, int y, int z, Random random) {
        // Block changes happen only on the non-remote side.
        if (world.isRemote) return;

        // Low light above together with an opaque block above (opacity over 2) reverts this block
        // to dirt before any spreading is tried.
        if (world.getBlockLightValue(x, y + 1, z) < 4 && Block.lightOpacityLookup[world.getBlockId(x, y + 1, z)] > 2) {
            world.setBlock(x, y, z, Block.dirtBlock.blockId);
        } else if (world.getBlockLightValue(x, y + 1, z) >= 9) {
            // Four random tries land in a 3 x 5 x 3 box: x and z each range from -1 to +1, and y
            // ranges from -3 to +1 because nextInt(5) - 3 spans -3..1.
            for (int attempt = 0; attempt < 4; attempt++) {
                int x1 = x + random.nextInt(3) - 1;
                int y1 = y + random.nextInt(5) - 3;
                int z1 = z + random.nextInt(3) - 1;
                int blockId = world.getBlockId(x1, y1 + 1, z1);
                // A target converts only if it is dirt, has light of at least 4 above it, and the
                // block above it lets light through (opacity 2 or less).
                if (world.getBlockId(x1, y1, z1) == Block.dirtBlock.blockId && world.getBlockLightValue(x1, y1 + 1, z1) >= 4 && Block.lightOpacityLookup[blockId] <= 2) {
                    world.setBlock(x1, y1, z1, Block.grassBlock.blockId);
                }
            }
        }
    }
    
    public int getItemDropped(int meta, Random random, int fortune) {
        // Delegates with meta 0, so the drop is whatever plain dirt would drop.
        return Block.dirtBlock.getItemDropped(0, random, fortune);
    }
}
