package unnamed;

import java.util.List;
import java.util.Random;

public class BlockTorch extends BlockContainer
{
   /**
    * While true, onBlockAdded keeps the block in any dimension.
    */
   public static boolean suppressUpdates = false;

   protected BlockTorch(int id, BlockBehavior behavior)
   {
      super(id, 0, behavior);
      this.setLightValue(1.0F);
   }

   @Override
   public TileEntity createTileEntity(World world)
   {
      return new TileEntityPiston();
   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z)
   {
      // A layer 1/16 tall at the bottom of the block.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }

   @Override
   public boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side)
   {
      // Only side 0 is passed on to the base check; every other side is refused.
      return side != 0?false:super.shouldSideBeRendered(world, x, y, z, side);
   }

   /**
    * No collision boxes, so entities pass into the block and onEntityCollision can run.
    */
   @Override
   public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List boxes, Entity entity) {}

   /**
    * If this block doesn't render as an ordinary block it will return False (examples: signs, buttons, stairs, etc)
    */
   @Override
   public boolean isOpaqueCubeFlag()
   {
      return false;
   }

   /**
    * This block drops nothing.
    */
   @Override
   public int quantityDropped(Random random)
   {
      return 0;
   }

   /**
    * Is this block (a) opaque and (b) a full 1m cube?  This determines whether or not to render the shared face of two
    * adjacent blocks and also whether the player can attach torches, redstone wire, etc to this block.
    */
   @Override
   public boolean isSolid()
   {
      return false;
   }

   /**
    * Called when an entity collides with this block.
    */
   @Override
   public void onEntityCollided(World world, int x, int y, int z, Entity entity)
   {
      // Entities riding or being ridden are skipped, and fire is set only on the server.
      if(entity.riddenByEntity == null && entity.ridingEntity == null && !world.isRemote) {
         entity.setFire(1);
      }

   }

   /**
    * A randomly called display update to be able to add particles or other items for display
    */
   @Override
   public void randomDisplayTick(World world, int x, int y, int z, Random random)
   {
      // Smoke rises at a random x and z inside the block, 0.8 up.
      world.spawnParticle("smoke", (double)((float)x + random.nextFloat()), (double)((float)y + 0.8F), (double)((float)z + random.nextFloat()), 0.0D, 0.0D, 0.0D);
   }

   /**
    * The type of render function that is called for this block
    */
   @Override
   public int getRenderType()
   {
      return -1;
   }

   /**
    * Called when the block is added to the world; outside dimension 0 the block removes itself.
    */
   @Override
   public void onBlockAdded(World world, int x, int y, int z)
   {
      if(!suppressUpdates) {
         // Outside dimension 0 the block removes itself unless suppressUpdates is set.
         if(world.provider.dimensionId != 0) {
            world.setBlock(x, y, z, 0);
         }

      }
   }

   @Override
   public int getItemDropped(World world, int x, int y, int z)
   {
      return 0;
   }

}
