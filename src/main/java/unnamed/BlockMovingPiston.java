/*
 * Block that occupies a cell while a MovingPiston tile entity carries another block through it.
 * Collisions, bounds and drops are derived from that entity's stored block id, metadata, facing
 * and progress, and breaking the cell asks the entity to finish the move. When no MovingPiston is
 * present, getBlockEntity yields null and those methods return null or do nothing.
 */
package unnamed;

import java.util.Random;

public class BlockMovingPiston extends BlockContainer {
    public BlockMovingPiston(int id) {
        super(id, BlockBehavior.cactusType);
        setHardness(-1F);
    }

    @Override
    public TileEntity createTileEntity(World w) {
        return null;
    }

    @Override
    public void onBlockAdded(World w, int x, int y, int z) {
    }

    @Override
    public void breakBlock(World w, int x, int y, int z, int id, int data) {
        // A cell that still has a MovingPiston completes the move instead of running the normal
        // break logic.
        TileEntity te = w.getTileEntity(x, y, z);
        if (te instanceof MovingPiston) {
            ((MovingPiston) te).finishMoving();
        } else {
            super.breakBlock(w, x, y, z, id, data);
        }
    }

    @Override
    public boolean canPlaceBlockAt(World w, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean canPlaceOnSide(World w, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // When the world is not remote, using a copy of this block with no tile entity clears the
        // cell to id 0.
        if (!w.isRemote) {
            if (w.getTileEntity(x, y, z) == null) {
                w.setBlock(x, y, z, 0);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int getItemDropped(int meta, Random r, int fortune) {
        return 0;
    }

    @Override
    public void dropBlockAsItemWithChance(World w, int x, int y, int z, int meta, float chance, int fortune) {
        if (w.isRemote) {
            return;
        }
        MovingPiston entity = getBlockEntity(w, x, y, z);
        if (entity == null) {
            return;
        } else {
            // Drops the stored block, with the stored metadata, through that block's own drop
            // logic rather than this one's.
            Block dropped = blocksById[entity.getBlockId()];
            dropped.dropBlockAsItem(w, x, y, z, entity.getBlockMetadata(), 0);
            return;
        }
    }

    @Override
    public void onBlockBroken(World w, int x, int y, int z, int side) {
        if (!w.isRemote && w.getTileEntity(x, y, z) == null) {
        }
    }

    /**
     * The tile entity is built here with its full state, since createTileEntity supplies none.
     */
    public static TileEntity createBlockEntity(int id, int data, int facing, boolean extending, boolean shouldHeadBeRendered) {
        return new MovingPiston(id, data, facing, extending, shouldHeadBeRendered);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World w, int x, int y, int z) {
        MovingPiston entity = getBlockEntity(w, x, y, z);
        if (entity == null) {
            return null;
        }
        // Progress at delta 0 is lastProgress; while extending the box is shortened by 1 minus it,
        // so it grows as progress rises.
        float f = entity.getProgress(0.0F);
        if (entity.isExtending()) {
            f = 1.0F - f;
        }
        return getPushBoundingBox(w, x, y, z, entity.getBlockId(), f, entity.getFacing());
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
        MovingPiston entity = getBlockEntity(world, x, y, z);
        if (entity != null) {
            // Returning when the stored block is this one avoids calling back into this same
            // method.
            Block block = blocksById[entity.getBlockId()];
            if (block == null || block == this) {
                return;
            }
            block.setBlockBoundsBasedOnState(world, x, y, z);
            float f = entity.getProgress(0.0F);
            if (entity.isExtending()) {
                f = 1.0F - f;
            }
            int i = entity.getFacing();
            // Every bound is shifted against the facing by f: with a Y offset of 1 and f 0.5, each
            // Y bound drops by 0.5.
            minX = block.getMinX() - (double) ((float) Facing.offsetX[i] * f);
            minY = block.getMinY() - (double) ((float) Facing.offsetY[i] * f);
            minZ = block.getMinZ() - (double) ((float) Facing.offsetZ[i] * f);
            maxX = block.getMaxX() - (double) ((float) Facing.offsetX[i] * f);
            maxY = block.getMaxY() - (double) ((float) Facing.offsetY[i] * f);
            maxZ = block.getMaxZ() - (double) ((float) Facing.offsetZ[i] * f);
        }
    }

    /**
     * Shortens the stored block's collision box on the side the facing points to by progress along
     * that axis; negative progress lengthens it. A box spanning 0 to 1 on X with X offset 1 and
     * progress 0.25 ends with maxX 0.75. The box from getCollisionBoundingBox is changed directly
     * rather than copied.
     */
    public AxisAlignedBB getPushBoundingBox(World w, int x, int y, int z, int storedId, float progress, int facing) {
        if (storedId == 0 || storedId == this.blockId) {
            return null;
        }
        AxisAlignedBB box = Block.blocksById[storedId].getCollisionBoundingBox(w, x, y, z);
        if (box == null) {
            return null;
        }
        // Adjust the side of the stored block's box that lies along the facing direction
        if (Facing.offsetX[facing] < 0) {
            box.minX -= Facing.offsetX[facing] * progress;
        } else {
            box.maxX -= Facing.offsetX[facing] * progress;
        }
        if (Facing.offsetY[facing] < 0) {
            box.minY -= Facing.offsetY[facing] * progress;
        } else {
            box.maxY -= Facing.offsetY[facing] * progress;
        }
        if (Facing.offsetZ[facing] < 0) {
            box.minZ -= Facing.offsetZ[facing] * progress;
        } else {
            box.maxZ -= Facing.offsetZ[facing] * progress;
        }
        return box;
    }

    @Override
    public int getItemDropped(World world, int x, int y, int z) {
    	return 0;
    }
    
    private MovingPiston getBlockEntity(BlockAccess w, int x, int y, int z) {
        // Gives null for an empty cell or any other tile entity type.
        TileEntity res = w.getTileEntity(x, y, z);
        if (res instanceof MovingPiston) {
            return (MovingPiston) res;
        } else {
            return null;
        }
    }
}
