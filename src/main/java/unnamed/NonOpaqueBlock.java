/*
 * Defines a block with no collision box that is neither solid nor opaque and calls setInWeb on any
 * entity touching it. It always drops the string item and can be harvested with no condition.
 */
package unnamed;

import java.util.Random;

public class NonOpaqueBlock extends Block {

    public NonOpaqueBlock(int id, int texture) {
        super(id, texture, BlockBehavior.vineType);
        setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public void onEntityCollided(World world, int x, int y, int z, Entity entity) {
        entity.setInWeb();
    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        // Returning null gives no collision box, so entities move into the block space instead of
        // stopping at it.
        return null;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public int getItemDropped(int meta, Random random, int fortune) {
        return Item.string.itemId;
    }

    @Override
    protected boolean canHarvestBlock() {
        return true;
    }
}
