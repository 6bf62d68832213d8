/*
 * A block that settles downward and jumps to a nearby empty spot when clicked or used. Placement
 * and neighbor changes schedule a tick after 5, and the tick runs the fall check. Teleport moves
 * the block on the server and only draws a particle trail on the client.
 */
package unnamed;

import java.util.Random;

public class BlockDragonEgg extends Block {

    public BlockDragonEgg(int id, int textureIndex) {
        super(id, textureIndex, BlockBehavior.torchType);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }

    @Override
    public void onBlockAdded(World world, int x, int y, int z) {
        world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
    }

    @Override
    public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
        world.scheduleBlockUpdate(x, y, z, this.blockId, this.getTickRate());
    }

    @Override
    public void updateTick(World world, int x, int y, int z, Random random) {
        this.checkFall(world, x, y, z);
    }

    private void checkFall(World world, int x, int y, int z) {
        // If the block below can be fallen through, the egg falls. When falling entities are
        // allowed and everything within 32 blocks is loaded, a falling entity is spawned at the
        // block's center. Otherwise the block is removed and placed directly at the lowest spot it
        // can reach.
        if (FallingBlock.canFallThrough(world, x, y - 1, z) && y >= 0) {
            int range = 32;
            if (!FallingBlock.noFallingEntities && world.isAreaLoaded(x - range, y - range, z - range, x + range, y + range, z + range)) {
                world.spawnEntityInWorld(new FallingBlockEntity(world, (double)((float)x + 0.5F), (double)((float)y + 0.5F), (double)((float)z + 0.5F), this.blockId));
            } else {
                world.setBlock(x, y, z, 0);

                // Descends while the block below can be fallen through and y stays above 0; if y
                // reaches 0 the block is not placed again.
                while(FallingBlock.canFallThrough(world, x, y - 1, z) && y > 0) {
                    --y;
                }

                if (y > 0) {
                    world.setBlock(x, y, z, this.blockId);
                }
            }

        }
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        this.teleport(world, x, y, z);
        return true;
    }

    @Override
    public void onBlockClicked(World world, int x, int y, int z, EntityPlayer player) {
        this.teleport(world, x, y, z);
    }

    private void teleport(World world, int x, int y, int z) {
        if (world.getBlockId(x, y, z) == this.blockId) {
            // Makes up to 1000 tries. Each target is offset by -15..15 on X and Z and -7..7 on Y,
            // and only an id-0 target is accepted. The first accepted target ends the search on
            // both sides.
            for(int attempt = 0; attempt < 1000; ++attempt) {
                int targetX = x + world.random.nextInt(16) - world.random.nextInt(16);
                int targetY = y + world.random.nextInt(8) - world.random.nextInt(8);
                int targetZ = z + world.random.nextInt(16) - world.random.nextInt(16);
                if (world.getBlockId(targetX, targetY, targetZ) == 0) {
                    if (!world.isRemote) {
                        // The original metadata moves with the block before the old position is
                        // cleared.
                        world.setBlockAndMetadata(targetX, targetY, targetZ, this.blockId, world.getBlockMetadata(x, y, z));
                        world.setBlock(x, y, z, 0);
                    } else {
                        int particleCount = 128;

                        // trail of particles between the old and new position
                        for(int i = 0; i < particleCount; ++i) {
                            double progress = world.random.nextDouble();
                            float velocityX = (world.random.nextFloat() - 0.5F) * 0.2F;
                            float velocityY = (world.random.nextFloat() - 0.5F) * 0.2F;
                            float velocityZ = (world.random.nextFloat() - 0.5F) * 0.2F;
                            // Each particle lies a random fraction of the way from the target back
                            // to the old position, jittered by up to half a block.
                            double particleX = (double)targetX + (double)(x - targetX) * progress + (world.random.nextDouble() - 0.5D) * 1.0D + 0.5D;
                            double particleY = (double)targetY + (double)(y - targetY) * progress + world.random.nextDouble() * 1.0D - 0.5D;
                            double particleZ = (double)targetZ + (double)(z - targetZ) * progress + (world.random.nextDouble() - 0.5D) * 1.0D + 0.5D;
                            world.spawnParticle("portal", particleX, particleY, particleZ, (double)velocityX, (double)velocityY, (double)velocityZ);
                        }
                    }

                    return;
                }
            }
        }

    }

    @Override
    public int getTickRate() {
        return 5;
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
    public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public int getRenderType() {
        return 27;
    }

    @Override
    public int getItemDropped(World world, int x, int y, int z) {
        // This overload returns item id 0.
        return 0;
    }
}
