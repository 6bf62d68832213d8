/*
 * A block whose metadata counts down from 7 to 0, one step per tick. It resets to 7 while a
 * BlockBehavior.iceType material lies within 4 blocks horizontally at its level or one above, or
 * while world.canBlockCatchFire holds for the block above. At 0 with none of the listed crop or
 * stem blocks above it, it becomes dirt. Being fallen on or having an opaque material above also
 * turns it into dirt.
 */
package unnamed;

import java.util.Random;

public class BlockFire extends Block {

    protected BlockFire(int id) {
        super(id, BlockBehavior.plainNew);
        this.drop = 87;
        this.setTileEntityFlag(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        this.setLightOpacity(255);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
        // Collision is a full cube even though the bounds stop at 0.9375.
        return AxisAlignedBB.getPool().obtain((double)(x + 0), (double)(y + 0), (double)(z + 0), (double)(x + 1), (double)(y + 1), (double)(z + 1));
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
    public int getTextureForSide(int side, int metadata) {
        // The top uses drop-1 while metadata is above 0 and drop otherwise; all other sides use
        // texture 2.
        return side == 1 && metadata > 0 ? this.drop - 1 : (side == 1 ? this.drop : 2);
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        if (this.hasNearbyLiquid(world, x, y, z) || world.canBlockCatchFire(x, y + 1, z)) {
            world.setBlockMetadata(x, y, z, 7);
        } else {
            int metadata = world.getBlockMetadata(x, y, z);
            if (metadata > 0) {
                world.setBlockMetadata(x, y, z, metadata - 1);
            } else if (!this.hasCropAbove(world, x, y, z)) {
                world.setBlock(x, y, z, Block.dirtBlock.blockId);
            }
        }
    }

    @Override
    public void onFallenOn(World world, int x, int y, int z, Entity entity, float fallDistance) {
        // The chance is fallDistance minus 0.5: a fall of 0.5 or less never converts it, 1.0 does
        // about half the time, and 1.5 or more always does. Non-players also need the mobGriefing
        // rule.
        if (!world.isRemote && world.random.nextFloat() < fallDistance - 0.5F) {
            if (entity instanceof EntityPlayer || world.getGameRules().getBoolean("mobGriefing")) {
                world.setBlock(x, y, z, Block.dirtBlock.blockId);
            }
        }

    }

    private boolean hasCropAbove(World world, int x, int y, int z) {
        // A range of 0 limits the scan to the single block directly above.
        int range = 0;

        for(int checkX = x - range; checkX <= x + range; ++checkX) {
            for(int checkZ = z - range; checkZ <= z + range; ++checkZ) {
                int aboveId = world.getBlockId(checkX, y + 1, checkZ);
                if (aboveId == Block.cropsBlock.blockId || aboveId == Block.melonStemBlock.blockId || aboveId == Block.pumpkinStemBlock.blockId || aboveId == Block.potatoesBlock.blockId || aboveId == Block.carrotsBlock.blockId) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean hasNearbyLiquid(World world, int x, int y, int z) {
        int range = 4;

        for(int checkX = x - range; checkX <= x + range; ++checkX) {
            for(int checkY = y; checkY <= y + 1; ++checkY) {
                for(int checkZ = z - range; checkZ <= z + range; ++checkZ) {
                    if (world.getMaterial(checkX, checkY, checkZ) == BlockBehavior.iceType) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        super.onNeighborChange(world, x, y, z, neighborId);
        if (world.getMaterial(x, y + 1, z).isOpaque()) {
            world.setBlock(x, y, z, Block.dirtBlock.blockId);
        }

    }

    @Override
    public int getItemDropped(int metadata, Random random, int fortune) {
        // Drops whatever dirt drops for metadata 0.
        return Block.dirtBlock.getItemDropped(0, random, fortune);
    }

    @Override
    public int getItemDropped(World world, int x, int y, int z) {
        return Block.dirtBlock.blockId;
    }
}
