/*
 * Defines a slab in four wood variants that reads only the low three metadata bits for texture and
 * for the stack it creates. Drops and created stacks use the wood slab id. The double-slab id
 * lists no creative items.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class Sapling extends SlabBlock {

    public static final String woodNames[] = { "oak", "spruce", "birch", "jungle" };

    public Sapling(int id, boolean isDouble) {
        super(id, isDouble, BlockBehavior.flaggedGrass);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int getTextureForSide(int side, int meta) {
        // Masking with 7 ignores higher bits: meta 9 reads as 1 and gives texture 198.
        switch (meta & 7) {
        case 0:
        default:
            return 4;

        case 1:
            return 198;

        case 2:
            return 214;

        case 3:
            return 199;
        }
    }

    @Override
    public int getTextureForSide(int meta) {
        // The argument goes in as side with 0 as meta, so this returns the meta-0 texture for
        // every input.
        return getTextureForSide(meta, 0);
    }

    @Override
    public int getItemDropped(int meta, Random random, int fortune) {
        return Block.woodSlabBlock.blockId;
    }

    @Override
    protected ItemStack createStackedBlock(int meta) {
        return new ItemStack(Block.woodSlabBlock.blockId, 2, meta & 7);
    }

    @Override
    public String getSlabName(int meta) {
        // Metadata outside 0..3 is named as variant 0 rather than indexing past woodNames.
        if (meta < 0 || meta >= woodNames.length) {
            meta = 0;
        }
        return super.getUnlocalizedName() + "." + woodNames[meta];
    }

    @Override
    public void getSubBlocks(int id, CreativeTabs tab, List list) {
        if (id == Block.woodDoubleSlabBlock.blockId) {
            return;
        }
        for (int meta = 0; meta < 4; meta++) {
            list.add(new ItemStack(id, 1, meta));
        }
    }
}
