/*
 * Thin hinged panel whose metadata stores a support side in bits 0-1, an open flag in bit 2 (value
 * 4) and a top-half flag in bit 3 (value 8). Placement sets the side and half, and activation or
 * redstone toggles the open bit. Every bounds, selection, collision and ray-trace query first
 * reshapes this block's bounds from the position's metadata. Neighbour changes remove it when the
 * support block fails isValidSupport, and they sync the open state to redstone power.
 */
package unnamed;

public class Trapdoor extends Block
{
    protected Trapdoor(int id, BlockBehavior material)
    {
        super(id, material);
        // The sandType material uses the next drop value, and in onBlockActivated it cannot be
        // opened by hand.
        this.drop = 84;

        if (material == BlockBehavior.sandType)
        {
            ++this.drop;
        }

        float f = 0.5F;
        float f1 = 1.0F;
        // Default bounds are the full unit cube; bounds for a given position are set before each
        // query.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f1, 0.5F + f);
        this.setCreativeTab(CreativeTabs.redstone);
    }

    public boolean isOpaqueCubeFlag()
    {
        return false;
    }

    public boolean isSolid() {
    	return false;
    }
    
    public boolean isPassable(BlockAccess blockAccess, int x, int y, int z)
    {
        // Reports passable exactly when the open bit (4) is clear.
        return !isOpen(blockAccess.getBiomeId(x, y, z));
    }

    public int getRenderType()
    {
        return 0;
    }

    public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z)
    {
        // The bounds are held on this block object rather than per position, so they must be set
        // from this position's metadata before the base call reads them.
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z)
    {
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z)
    {
        this.setBoundsFromMeta(blockAccess.getBiomeId(x, y, z));
    }

    public void setDefaultBounds() {
        float f = 0.1875F;
        // Gives a 0.1875-thick horizontal slab centred at half height, from y 0.40625 to 0.59375.
        this.setBlockBounds(0.0F, 0.5F - f/2.0F, 0.0F, 1.0F, 0.5F + f/2.0F, 1.0F);
    }

    public void setBoundsFromMeta(int metadata) {
        float f = 0.1875F;

        // When closed, the panel is a 0.1875-thick slab at the top (bit 8 set, y 0.8125 to 1) or
        // at the bottom (y 0 to 0.1875).
        if ((metadata & 8) != 0) {
            this.setBlockBounds(0.0F, 1.0F - f, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, f, 1.0F);
        }

        // When open, a full-height panel on the side named by bits 0-1 replaces those bounds: 0 at
        // high z, 1 at low z, 2 at high x, 3 at low x. Example: metadata 5 (open, side 1) gives z
        // from 0 to 0.1875.
        if (isOpen(metadata))
        {
            if ((metadata & 3) == 0)
            {
                this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
            }

            if ((metadata & 3) == 1)
            {
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
            }

            if ((metadata & 3) == 2)
            {
                this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }

            if ((metadata & 3) == 3)
            {
                this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
            }
        }
    }

    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {}

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float useX, float useY, float useZ)
    {
        if (this.blockMaterial == BlockBehavior.sandType)
        {
            return true;
        }
        else
        {
            // XOR with 4 flips only the open bit and keeps the side and half bits.
            world.setBlockMetadata(x, y, z, world.getBiomeId(x, y, z) ^ 4);
            world.playAuxSFXAtEntity(player, 1003, x, y, z, 0);
            return true;
        }
    }

    /**
     * It writes and plays the effect only on an actual change, so repeated calls with the same
     * state do nothing.
     */
    public void setOpen(World world, int x, int y, int z, boolean open)
    {
        int metadata = world.getBiomeId(x, y, z);
        boolean currentlyOpen = (metadata & 4) > 0;

        if (currentlyOpen != open)
        {
            world.setBlockMetadata(x, y, z, metadata ^ 4);
            world.playAuxSFXAtEntity(null, 1003, x, y, z, 0);
        }
    }

    public void onNeighborChange(World world, int x, int y, int z, int id)
    {
        if (!world.isRemote)
        {
            int metadata = world.getBiomeId(x, y, z);
            int x1 = x;
            int z1 = z;

            // The support is the neighbour given by bits 0-1, the same one canPlaceOnSide checks for
            // the clicked side.
            if ((metadata & 3) == 0) {
                z1 = z + 1;
            }
            if ((metadata & 3) == 1) {
                z1 = z - 1;
            }
            if ((metadata & 3) == 2) {
                x1 = x + 1;
            }
            if ((metadata & 3) == 3) {
                x1 = x - 1;
            }

            int blockId = world.getBlockId(x1, y, z1);

            if (!isValidSupport(blockId))
            {
                world.setBlock(x, y, z, 0);
                this.dropBlockAsItem(world, x, y, z, metadata, 0);
            }

            // Open follows power. Any power opens it, and an unpowered change from a neighbour
            // that can provide power closes it; other unpowered changes leave it as is. The id > 0
            // test keeps an id of 0 from indexing blocksById.
            boolean powered = world.isBlockPowered(x, y, z);

            if (powered || id > 0 && Block.blocksById[id].canProvidePower())
            {
                this.setOpen(world, x, y, z, powered);
            }
        }
    }

    public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 startVec, Vec3 endVec)
    {
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.collisionRayTrace(world, x, y, z, startVec, endVec);
    }

    public int getPlacementMetadata(World world, int x, int y, int z, int k, float useX, float useY, float useZ, int metadata)
    {
        // Horizontal sides 2-5 map to support sides 0-3, and clicking side 0 or 1 yields 0. Bit 8
        // is set when a horizontal side is clicked above its middle. Example: k 3 at useY 0.7
        // gives 1 | 8 = 9.
        int mod = 0;
        if (k == 2) {
            mod = 0;
        }
        if (k == 3) {
            mod = 1;
        }
        if (k == 4) {
            mod = 2;
        }
        if (k == 5) {
            mod = 3;
        }
        if (k != 1 && k != 0 && useY > 0.5F) {
            mod = mod | 8;
        }
        return mod;
    }

    public boolean canPlaceOnSide(World world, int x, int y, int z, int d) {
        // Top and bottom faces are refused. Each horizontal face checks the block behind it, which
        // is the same neighbour that onNeighborChange checks for the resulting metadata.
        if (d == 0) {
            return false;
        }
        else if (d == 1) {
            return false;
        }
        else {
            if (d == 2) {
                ++z;
            }
            if (d == 3) {
                --z;
            }
            if (d == 4) {
                ++x;
            }
            if (d == 5) {
                --x;
            }

            int blockId = world.getBlockId(x, y, z);
            return isValidSupport(blockId);
        }
    }

    public static boolean isOpen(int metadata) {
        return (metadata & 4) != 0;
    }

    private static boolean isValidSupport(int blockId) {
        if (blockId <= 0) {
            return false;
        }

        Block block = Block.blocksById[blockId];
        // Accepts any non-null block whose material is renderable and that is solid. Glowstone,
        // slabs and pipes are accepted whatever their material.
        return block != null && block.blockMaterial.isRenderable() && block.isSolid() || block == Block.glowstoneBlock || block instanceof SlabBlock || block instanceof PipeBlock;
    }
}
