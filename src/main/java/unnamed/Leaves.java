/*
 * Defines a block with four wood variants, metadata 0 to 3, each mapped to a fixed texture index,
 * with any other metadata falling back to the meta-0 texture. Drops keep their metadata, and the
 * creative list shows all four variants.
 */
package unnamed;

import java.util.List;

public class Leaves extends Block {

    public static final String woodNames[] = { "oak", "spruce", "birch", "jungle" };

    public Leaves(int id) {
        super(id, 4, BlockBehavior.flaggedGrass);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int getTextureForSide(int side, int meta) {
        switch (meta) {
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
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public void getSubBlocks(int id, CreativeTabs tab, List list) {
        list.add(new ItemStack(id, 1, 0));
        list.add(new ItemStack(id, 1, 1));
        list.add(new ItemStack(id, 1, 2));
        list.add(new ItemStack(id, 1, 3));
    }
}
