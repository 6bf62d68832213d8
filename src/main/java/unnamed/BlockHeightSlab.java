package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Block with a lower part 13/16 tall and, when metadata bit 4 is set, a post above it.
 */
public class BlockHeightSlab extends Block
{
   public BlockHeightSlab(int id)
   {
      super(id, 159, BlockBehavior.dirtType);
   }

   @Override
   public int getTextureForSide(int side, int metadata)
   {
      return side == 1?this.drop - 1:(side == 0?this.drop + 16:this.drop);
   }

   /**
    * If this block doesn't render as an ordinary block it will return False (examples: signs, buttons, stairs, etc)
    */
   @Override
   public boolean isOpaqueCubeFlag()
   {
      return false;
   }

   /**
    * The type of render function that is called for this block
    */
   @Override
   public int getRenderType()
   {
      return 26;
   }

   /**
    * Resets the bounds to the block's lower part.
    */
   @Override
   public void setDefaultBounds()
   {
      // 0.8125 is 13 of 16 sixteenths.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
   }

   /**
    * Adds all intersecting collision boxes to a list. (Be sure to only add boxes to the list if they intersect the
    * mask.) Parameters: World, X, Y, Z, mask, list, enitity
    */
   @Override
   public void addCollisionBoxesToList(World world, int x, int y, int z, AxisAlignedBB mask, List boxes, Entity entity)
   {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      if(isActive(world.getBlockMetadata(x, y, z))) {
         // The post spans x and z from 5/16 to 11/16 and runs from the lower part to the top.
         this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
         super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      }

      // Leaves the shared bounds at the lower part after the post box changed them.
      this.setDefaultBounds();
   }

   public static boolean isActive(int metadata)
   {
      return (metadata & 4) != 0;
   }

   /**
    * Always returns 0.
    */
   @Override
   public int getItemDropped(int metadata, Random random, int fortune)
   {
      return 0;
   }

   /**
    * Called when the block is placed in the world.
    */
   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLivingBase placer)
   {
      // Rounds yaw to a quarter turn and adds two: yaw 0 gives 2, 90 gives 3, 180 gives 0. The
      // result is 0 to 3, so bit 4 is clear on placement.
      world.setBlockMetadata(x, y, z, ((MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) + 2) % 4);
   }
}
