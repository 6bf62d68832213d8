/*
 * A breakable block in the building-blocks tab that drops nothing, reports itself neither opaque
 * nor solid, renders in layer 0, and returns true from canRenderInPass.
 */
package unnamed;

import java.util.Random;

public class NonSolidBlock extends BreakableBlock {
    public NonSolidBlock(int i, int j, BlockBehavior material1, boolean flag1) {
        super(i, j, material1, flag1);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    public int quantityDropped(Random random1) {
        return 0;
    }

    public int getRenderLayer() {
        return 0;
    }

    public boolean isOpaqueCubeFlag() {
        return false;
    }

    public boolean isSolid() {
        return false;
    }

    protected boolean canRenderInPass() {
        return true;
    }
}
