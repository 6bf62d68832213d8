/*
 * Defines a wall block built from a base block, with two metadata variants whose drops keep their
 * metadata. setBlockBoundsBasedOnState asks canConnectTo about the four horizontal neighbours and
 * stretches a centre post toward each connected side. Straight runs get a thinner, lower outline.
 * getCollisionBoundingBox reuses those bounds but makes the collision box 1.5 high.
 */
package unnamed;

import java.util.List;

public class CobblestoneWall extends Block {

    public static final String cobblestoneVariants[] = { "normal", "mossy" };

    public CobblestoneWall(int id, Block baseBlock) {
        super(id, baseBlock.drop, baseBlock.blockMaterial);
        setHardness(baseBlock.hardness);
        // Resistance is a third of the base block's, while hardness and material are copied
        // unchanged.
        setResistance(baseBlock.resistance / 3F);
        setMaterial(baseBlock.material);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int getTextureForSide(int side, int meta) {
        if (meta == 1) {
            return Block.mossStoneBlock.drop;
        } else {
            return super.getTextureForSide(side);
        }
    }

    @Override
    public int getRenderType() {
        return 32;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess blockAccess, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
        boolean connectNorth = canConnectTo(blockAccess, x, y, z - 1);
        boolean connectSouth = canConnectTo(blockAccess, x, y, z + 1);
        boolean connectWest = canConnectTo(blockAccess, x - 1, y, z);
        boolean connectEast = canConnectTo(blockAccess, x + 1, y, z);

        float minX = 0.25F;
        float maxX = 0.75F;
        float minZ = 0.25F;
        float maxZ = 0.75F;
        float maxY = 1.0F;
        if (connectNorth) {
            minZ = 0.0F;
        }
        if (connectSouth) {
            maxZ = 1.0F;
        }
        if (connectWest) {
            minX = 0.0F;
        }
        if (connectEast) {
            maxX = 1.0F;
        }

        // A run along one axis only is drawn thinner, 0.3125 to 0.6875 across, and lower at 0.8125
        // high. Every other shape keeps the 0.25 to 0.75 post widened toward each connected side.
        if (connectNorth && connectSouth && !connectWest && !connectEast) {
            maxY = 0.8125F;
            minX = 0.3125F;
            maxX = 0.6875F;
        } else if (!connectNorth && !connectSouth && connectWest && connectEast) {
            maxY = 0.8125F;
            minZ = 0.3125F;
            maxZ = 0.6875F;
        }
        setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        // Bounds are shared fields on the block, so they are recomputed for this position before
        // the box is built. maxY is then raised to 1.5, making the collision box taller than the
        // outline.
        setBlockBoundsBasedOnState(world, x, y, z);
        maxY = 1.5D;
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    public boolean canConnectTo(BlockAccess blockAccess, int x, int y, int z) {
        int blockId = blockAccess.getBlockId(x, y, z);
        // Walls join other blocks with this id and fence gates. Otherwise they join only non-null
        // solid blocks with renderable material that is not of clay type.
        if (blockId == this.blockId || blockId == Block.fenceGateBlock.blockId) {
            return true;
        }
        Block block = Block.blocksById[blockId];
        if (block != null && block.blockMaterial.isRenderable() && block.isSolid()) {
            return block.blockMaterial != BlockBehavior.clayType;
        } else {
            return false;
        }
    }

    @Override
    public void getSubBlocks(int id, CreativeTabs tab, List list) {
        list.add(new ItemStack(id, 1, 0));
        list.add(new ItemStack(id, 1, 1));
    }

    @Override
    public int damageDropped(int meta) {
        return meta;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int side) {
        // Only the bottom face defers to the superclass check; every other face is always drawn.
        if (side == 0) {
            return super.shouldSideBeRendered(blockAccess, x, y, z, side);
        } else {
            return true;
        }
    }
}
