/*
 * A column-growing block that needs sand or the block Block.cactusBlock names beneath it and no
 * opaque material on its four sides. updateTick uses the metadata as a 16-step counter before
 * adding a block above, up to a column of three. After a neighbor change it breaks and drops when
 * these rules fail, and it deals damage to entities it collides with.
 */
package unnamed;

import java.util.Random;

public class ReedBlock extends Block {
    protected ReedBlock(int id, int textureId) {
        super(id, textureId, BlockBehavior.plankType);
        this.setTileEntityFlag(true);
        this.setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public void updateTick(World world, int blockX, int blockY, int blockZ, Random random) {
        // Grows only when the space directly above has id 0.
        if (world.getBlockId(blockX, blockY + 1, blockZ) == 0) {
            int height;
            // Counts this block plus the identical blocks below it; e.g. two matching blocks
            // underneath give height 3, which stops growth, so a column tops out at three.
            for (height = 1; world.getBlockId(blockX, blockY - height, blockZ) == this.blockId; ++height) {
            }

            if (height < 3) {
                int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
                // Metadata steps from 0 to 15 as a growth counter; at 15 the new block is placed
                // above and the counter resets to 0, so each new segment takes 16 growth ticks.
                if (metadata == 15) {
                    world.setBlock(blockX, blockY + 1, blockZ, this.blockId);
                    world.setBlockMetadata(blockX, blockY, blockZ, 0);
                } else {
                    world.setBlockMetadata(blockX, blockY, blockZ, metadata + 1);
                }
            }

        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int blockX, int blockY, int blockZ) {
        float inset = 0.0625F;
        // The collision box is inset by 1/16 on the four sides and the top; the selection box
        // below keeps the full height.
        return AxisAlignedBB.create((float) blockX + inset, blockY, (float) blockZ + inset, (float) (blockX + 1) - inset, (float) (blockY + 1) - inset, (float) (blockZ + 1) - inset);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, int blockX, int blockY, int blockZ) {
        float inset = 0.0625F;
        return AxisAlignedBB.create((float) blockX + inset, blockY, (float) blockZ + inset, (float) (blockX + 1) - inset, blockY + 1, (float) (blockZ + 1) - inset);
    }

    @Override
    public int getTextureForSide(int side) {
        if (side == 1) {
            // The top uses the texture just before drop and the bottom the one just after it.
            return this.drop - 1;
        } else {
            return side == 0 ? this.drop + 1 : this.drop;
        }
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    @Override
    public boolean isOpaqueCubeFlag() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 13;
    }

    @Override
    public boolean canPlaceAt(World world, int blockX, int blockY, int blockZ) {
        if (!super.canPlaceAt(world, blockX, blockY, blockZ)) {
            return false;
        } else {
            return this.canPlaceBlockAt(world, blockX, blockY, blockZ);
        }
    }

    @Override
    public void onNeighborChange(World world, int blockX, int blockY, int blockZ, int neighborId) {
        if (!this.canPlaceBlockAt(world, blockX, blockY, blockZ)) {
            this.dropBlockAsItem(world, blockX, blockY, blockZ, world.getBlockMetadata(blockX, blockY, blockZ), 0);
            world.setBlock(blockX, blockY, blockZ, 0);
        }

    }

    @Override
    public boolean canPlaceBlockAt(World world, int blockX, int blockY, int blockZ) {
        // Rejects the spot if any horizontal neighbor has opaque material, then requires the block
        // below to be sand or Block.cactusBlock.
        if (world.getMaterial(blockX - 1, blockY, blockZ).isOpaque()) {
            return false;
        } else if (world.getMaterial(blockX + 1, blockY, blockZ).isOpaque()) {
            return false;
        } else if (world.getMaterial(blockX, blockY, blockZ - 1).isOpaque()) {
            return false;
        } else if (world.getMaterial(blockX, blockY, blockZ + 1).isOpaque()) {
            return false;
        } else {
            int belowId = world.getBlockId(blockX, blockY - 1, blockZ);
            return belowId == Block.cactusBlock.blockId || belowId == Block.sandBlock.blockId;
        }
    }

    @Override
    public void onEntityCollided(World world, int blockX, int blockY, int blockZ, Entity entity) {
        // Each collision deals 1 damage using DamageSource.cactus.
        entity.attackEntityFrom(DamageSource.cactus, 1);
    }
}
