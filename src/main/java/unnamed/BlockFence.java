/*
 * A post block whose shape grows toward each horizontal neighbor it can connect to. The same
 * connection test sets both the collision box and the block bounds. Collision is 1.5 high while
 * the bounds stay one block high, and entities cannot pass through it.
 */
package unnamed;

public class BlockFence extends Block {

    public BlockFence(int id, int textureIndex) {
        super(id, textureIndex, BlockBehavior.flaggedGrass);
        this.setCreativeTab(CreativeTabs.decorations);

    }

    public BlockFence(int id, int textureIndex, BlockBehavior behavior) {
        super(id, textureIndex, behavior);
        this.setCreativeTab(CreativeTabs.decorations);

    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        boolean connectsNorth = this.canConnectTo(world, x, y, z - 1);
        boolean connectsSouth = this.canConnectTo(world, x, y, z + 1);
        boolean connectsWest = this.canConnectTo(world, x - 1, y, z);
        boolean connectsEast = this.canConnectTo(world, x + 1, y, z);
        // With no connections the box is the 0.25-wide center post. Each connection pushes one
        // edge out to the block boundary, so links to the north and east give X from 0.375 to 1
        // and Z from 0 to 0.625.
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        // fence collision is taller than a full block so it cannot be jumped over
        return AxisAlignedBB.getPool().obtain((double)((float)x + minX), (double)y, (double)((float)z + minZ), (double)((float)x + maxX), (double)((float)y + 1.5F), (double)((float)z + maxZ));
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
        boolean connectsNorth = this.canConnectTo(world, x, y, z - 1);
        boolean connectsSouth = this.canConnectTo(world, x, y, z + 1);
        boolean connectsWest = this.canConnectTo(world, x - 1, y, z);
        boolean connectsEast = this.canConnectTo(world, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess world, int x, int y, int z) {
        return false;
    }

    @Override
    public int getRenderType() {
        return 11;
    }

    public boolean canConnectTo(BlockAccess world, int x, int y, int z) {
        int neighborId = world.getBlockId(x, y, z);
        // Blocks with this same id and fence gates always connect; a block with any other id must
        // pass the material test below.
        if ((neighborId == this.blockId) || (neighborId == Block.fenceGateBlock.blockId)) {
            return true;
        } else {
            Block neighbor = Block.blocksById[neighborId];
            // Any other block connects only if it exists, its material is renderable, it is solid,
            // and its material is not BlockBehavior.clayType.
            return (neighbor != null) && neighbor.blockMaterial.isRenderable() && neighbor.isSolid() && neighbor.blockMaterial != BlockBehavior.clayType;
        }
    }

    public static boolean isFenceBlock(int blockId) {
        // True only for the fence and nether brick fence ids.
        return (blockId == Block.fenceBlock.blockId) || (blockId == Block.netherBrickFenceBlock.blockId);
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
        return true;
    }
}
