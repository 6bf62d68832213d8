/*
 * A gate whose metadata holds a facing in the low two bits and an open flag in bit 4. Placement
 * stores the placer's quarter-turn facing, and using the gate toggles the flag, sometimes flipping
 * the facing. Redstone changes open or close it. While open it has no collision box and counts as
 * passable.
 */
package unnamed;

public class BlockFenceGate extends BlockHorizontal {

    public BlockFenceGate(int id, int textureIndex) {
        super(id, textureIndex, BlockBehavior.flaggedGrass);
        this.setCreativeTab(CreativeTabs.redstone);

    }

    @Override
    public boolean canPlaceBlockAt(World world, int x, int y, int z) {
        // Placement needs an opaque material directly below before the parent's check is
        // consulted.
        return !world.getMaterial(x, y - 1, z).isOpaque() ? false : super.canPlaceBlockAt(world, x, y, z);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        int metadata = world.getBlockMetadata(x, y, z);
        // A closed gate facing 0 or 2 spans the full X width and 0.375 to 0.625 in Z; other
        // facings span Z instead. Both boxes are 1.5 high.
        return BlockFenceGate.isOpen(metadata) ? null : (metadata != 2 && metadata != 0 ? AxisAlignedBB.getPool().obtain((double)((float)x + 0.375F), (double)y, (double)z, (double)((float)x + 0.625F), (double)((float)y + 1.5F), (double)((float)z + 1)) : AxisAlignedBB.getPool().obtain((double)x, (double)y, (double)((float)z + 0.375F), (double)((float)x + 1), (double)((float)y + 1.5F), (double)((float)z + 0.625F)));
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
        int metadata = world.getBiomeId(x, y, z);
        int facing = getFacing(metadata);
        if (facing != 2 && facing != 0) {
            this.setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
        }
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
        return BlockFenceGate.isOpen(world.getBiomeId(x, y, z));
    }

    @Override
    public int getRenderType() {
        return 21;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer) {
        // The % 4 leaves the masked value unchanged, so metadata is 0 to 3 and the gate starts
        // closed.
        int facing = (MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5) & 3) % 4;
        world.setBlockMetadata(x, y, z, facing);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        int metadata = world.getBlockMetadata(x, y, z);
        if (BlockFenceGate.isOpen(metadata)) {
            // & -5 clears only bit 4 and keeps the facing.
            world.setBlockMetadata(x, y, z, metadata & -5);
        } else {
            int playerFacing = (MathHelper.floorDouble((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5) & 3) % 4;
            int facing = getFacing(metadata);
            // open away from the player
            if (facing == (playerFacing + 2) % 4) {
                metadata = playerFacing;
            }

            world.setBlockMetadata(x, y, z, metadata | 4);
        }

        world.playAuxSFXAtEntity(player, 1003, x, y, z, 0);
        return true;
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        if (!world.isRemote) {
            int metadata = world.getBlockMetadata(x, y, z);
            boolean powered = world.isBlockPowered(x, y, z);
            // Runs on power, on a power-capable neighbor, or on neighbor id 0. Each case syncs the
            // open bit to the current power, and any change plays sound 1003 with no entity.
            if (powered || neighborId > 0 && Block.blocksById[neighborId].canProvidePower() || neighborId == 0) {
                if (powered && !BlockFenceGate.isOpen(metadata)) {
                    world.setBlockMetadata(x, y, z, metadata | 4);
                    world.playAuxSFXAtEntity(null, 1003, x, y, z, 0);
                } else if (!powered && BlockFenceGate.isOpen(metadata)) {
                    world.setBlockMetadata(x, y, z, metadata & -5);
                    world.playAuxSFXAtEntity(null, 1003, x, y, z, 0);
                }
            }
        }
    }

    public static boolean isOpen(int metadata) {
        return (metadata & 4) != 0;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
        return true;
    }
}
