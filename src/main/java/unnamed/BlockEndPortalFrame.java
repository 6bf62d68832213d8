/*
 * A short container block that holds an EnderChestEntity and stores its facing in metadata, taken
 * from the placer's yaw. Using it while getHeldItemEye returns an item inserts that item into the
 * tile entity on the server, then sets it back as the held item. The client draws portal particles
 * on random display ticks.
 */
package unnamed;

import java.util.Random;

public class BlockEndPortalFrame extends BlockContainer {

    protected BlockEndPortalFrame(int id) {
        super(id, BlockBehavior.dirtType);
        this.drop = 37;
        this.setCreativeTab(CreativeTabs.decorations);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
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
    public int getRenderType() {
        return 22;
    }

    @Override
    public int getItemDropped(int metadata, Random random, int fortune) {
        // Together with quantityDropped, breaking the block yields 8 obsidian.
        return Block.obsidianBlock.blockId;
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    protected boolean canHarvestBlock() {
        return true;
    }

    @Override
    public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer) {
        int metadata = 0;
        // Quarter indices 0, 1, 2 and 3 become metadata 2, 5, 3 and 4; yaw 180 gives floor(2.5) =
        // 2, so metadata is 3.
        int facing = MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5) & 3;
        if (facing == 0) {
            metadata = 2;
        }

        if (facing == 1) {
            metadata = 5;
        }

        if (facing == 2) {
            metadata = 3;
        }

        if (facing == 3) {
            metadata = 4;
        }

        world.setBlockMetadata(x, y, z, metadata);
    }

    @Override
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        EyeOfEnder eye = player.getHeldItemEye();
        EnderChestEntity tileEntity = (EnderChestEntity)world.getTileEntity(x, y, z);
        if (eye != null && tileEntity != null) {
            // Insertion happens only when the block above is not air, and only on the server;
            // every branch reports the click as handled.
            if (world.isAirBlock(x, y + 1, z)) {
                return true;
            } else if (world.isRemote) {
                return true;
            } else {
                eye.insertInto(tileEntity);
                player.setHeldItem(eye);
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public TileEntity createTileEntity(World world) {
        return new EnderChestEntity();
    }

    @Override
    public void randomDisplayTick(World world, int x, int y, int z, Random random) {
        for(int i = 0; i < 3; ++i) {
            double posX = (double)((float)x + random.nextFloat());
            double posY = (double)((float)y + random.nextFloat());
            double posZ = (double)((float)z + random.nextFloat());
            double velocityX = 0.0D;
            double velocityY = 0.0D;
            double velocityZ = 0.0D;
            // Each particle picks -1 or +1 on X and Z, sits 0.25 from the center toward that side,
            // and gets an outward speed of up to 1 along each axis, which replaces the earlier X
            // and Z values.
            int offsetX = random.nextInt(2) * 2 - 1;
            int offsetZ = random.nextInt(2) * 2 - 1;
            velocityX = ((double)random.nextFloat() - 0.5D) * 0.125D;
            velocityY = ((double)random.nextFloat() - 0.5D) * 0.125D;
            velocityZ = ((double)random.nextFloat() - 0.5D) * 0.125D;
            double particleZ = (double)z + 0.5D + 0.25D * (double)offsetZ;
            velocityZ = (double)(random.nextFloat() * 1.0F * (float)offsetZ);
            double particleX = (double)x + 0.5D + 0.25D * (double)offsetX;
            velocityX = (double)(random.nextFloat() * 1.0F * (float)offsetX);
            world.spawnParticle("portal", particleX, posY, particleZ, velocityX, velocityY, velocityZ);
        }

    }
}
