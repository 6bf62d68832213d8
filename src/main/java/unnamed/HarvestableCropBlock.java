/*
 * An edible block taken in six bites: each click by a player who can eat adds food and advances
 * the metadata, and the sixth bite removes the block. The bite count also shrinks the box from the
 * -X side. The block drops when the block below stops being opaque, and the meta-based drop
 * methods yield nothing.
 */
package unnamed;

import java.util.Random;

public class HarvestableCropBlock extends Block {
    protected HarvestableCropBlock(int id, int textureId) {
        super(id, textureId, BlockBehavior.snowType);
        this.setTileEntityFlag(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess world, int blockX, int blockY, int blockZ) {
        // The getBiomeId value serves as the bite count: minX = (1 + 2*bites)/16, so 0 bites gives
        // 1/16 and 5 bites gives 11/16.
        int bites = world.getBiomeId(blockX, blockY, blockZ);
        float inset = 0.0625F;
        this.setBlockBounds((float) (1 + bites * 2) / 16.0F, 0.0F, inset, 1.0F - inset, 0.5F, 1.0F - inset);
    }

    @Override
    public void setDefaultBounds() {
        float inset = 0.0625F;
        this.setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 0.5F, 1.0F - inset);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int blockX, int blockY, int blockZ) {
        int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
        float inset = 0.0625F;
        // Uses the same bite-based minX as the render bounds, but the top sits at 0.4375 instead
        // of 0.5.
        return AxisAlignedBB.create((float) blockX + (float) (1 + metadata * 2) / 16.0F, blockY, (float) blockZ + inset, (float) (blockX + 1) - inset, (float) blockY + 0.5F - inset, (float) (blockZ + 1) - inset);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, int blockX, int blockY, int blockZ) {
        int metadata = world.getBlockMetadata(blockX, blockY, blockZ);
        float inset = 0.0625F;
        // The selection box reaches the full 0.5 height.
        return AxisAlignedBB.create((float) blockX + (float) (1 + metadata * 2) / 16.0F, blockY, (float) blockZ + inset, (float) (blockX + 1) - inset, (float) blockY + 0.5F, (float) (blockZ + 1) - inset);
    }

    @Override
    public int getTextureForSide(int side, int meta) {
        if (side == 1) {
            return this.drop;
        } else if (side == 0) {
            return this.drop + 3;
        } else {
            // Side 4 switches to drop + 2 once at least one bite has been taken; the other sides
            // use drop + 1.
            return meta > 0 && side == 4 ? this.drop + 2 : this.drop + 1;
        }
    }

    @Override
    public int getTextureForSide(int side) {
        if (side == 1) {
            return this.drop;
        } else {
            // This form takes no metadata, so side 4 never gets drop + 2.
            return side == 0 ? this.drop + 3 : this.drop + 1;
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
    public boolean onBlockActivated(World world, int blockX, int blockY, int blockZ, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        this.harvestCrop(world, blockX, blockY, blockZ, player);
        return true;
    }

    @Override
    public void onBlockClicked(World world, int blockX, int blockY, int blockZ, EntityPlayer player) {
        this.harvestCrop(world, blockX, blockY, blockZ, player);
    }

    private void harvestCrop(World world, int blockX, int blockY, int blockZ, EntityPlayer player) {
        // canEat(false) gates the whole bite; a player who cannot eat leaves both the block and
        // their food unchanged.
        if (player.canEat(false)) {
            player.getFoodStats().addStats(2, 0.1F);
            // Metadata 0..5 counts bites; reaching 6 removes the block instead of storing 6, e.g.
            // metadata 5 plus one bite clears it.
            int nextStage = world.getBlockMetadata(blockX, blockY, blockZ) + 1;
            if (nextStage >= 6) {
                world.setBlock(blockX, blockY, blockZ, 0);
            } else {
                world.setBlockMetadata(blockX, blockY, blockZ, nextStage);
                world.markBlockForUpdate(blockX, blockY, blockZ);
            }
        }
    }

    @Override
    public boolean canPlaceAt(World world, int blockX, int blockY, int blockZ) {
        // Needs both the base placement check and an opaque material directly underneath.
        if (!super.canPlaceAt(world, blockX, blockY, blockZ)) {
            return false;
        } else {
            return this.canPlaceBlockAt(world, blockX, blockY, blockZ);
        }
    }

    @Override
    public void onNeighborChange(World world, int blockX, int blockY, int blockZ, int neighborId) {
        // Reads the metadata for the drop before the block is cleared.
        if (!this.canPlaceBlockAt(world, blockX, blockY, blockZ)) {
            this.dropBlockAsItem(world, blockX, blockY, blockZ, world.getBlockMetadata(blockX, blockY, blockZ), 0);
            world.setBlock(blockX, blockY, blockZ, 0);
        }

    }

    @Override
    public boolean canPlaceBlockAt(World world, int blockX, int blockY, int blockZ) {
        return world.getMaterial(blockX, blockY - 1, blockZ).isOpaque();
    }

    @Override
    public int quantityDropped(Random random) {
        // Nothing drops through the random-based methods; only the position-based getItemDropped
        // returns an item id, the cake item's.
        return 0;
    }

    @Override
    public int getItemDropped(int meta, Random random, int fortune) {
        return 0;
    }

    @Override
    public int getItemDropped(World world, int blockX, int blockY, int blockZ) {
        return Item.cakeItem.itemId;
    }
}
