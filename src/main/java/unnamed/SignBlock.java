/*
 * Implements a sign block in one of two modes chosen at construction: standing, or fixed to a
 * wall. Wall signs take their bounds and their support check from metadata values 2 to 5. Standing
 * signs keep the constructor's bounds and need an opaque material below. When support is lost the
 * sign drops a sign item and clears itself, and its tile entity is built by reflection from the
 * class passed in.
 */
package unnamed;

import java.util.Random;

public class SignBlock extends BlockContainer {
   /**
    * Instantiated with newInstance for each tile entity, so it needs a no-argument constructor;
    * any failure is rethrown as a RuntimeException.
    */
   private Class tileEntityClass;
   /**
    * Selects floor or wall behaviour in both setBlockBoundsBasedOnState and onNeighborChange.
    */
   private boolean standing;

   protected SignBlock(int id, Class tileEntityClass, boolean standing) {
      super(id, BlockBehavior.flaggedGrass);
      this.standing = standing;
      this.drop = 4;
      this.tileEntityClass = tileEntityClass;
      float thickness = 0.25F;
      // A 0.5 square column of full height; standing signs keep these bounds because
      // setBlockBoundsBasedOnState changes nothing for them.
      this.setBlockBounds(0.5F - thickness, 0.0F, 0.5F - thickness, 0.5F + thickness, 1.0F, 0.5F + thickness);
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
      return null;
   }

   @Override
   public AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
      // Bounds are refreshed first so the selection box follows the wall facing at this position.
      this.setBlockBoundsBasedOnState(world, x, y, z);
      return super.getSelectedBoundingBox(world, x, y, z);
   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess view, int x, int y, int z) {
      if(!this.standing) {
         int meta = view.getBiomeId(x, y, z);
         float yMin = 0.28125F;
         float yMax = 0.78125F;
         float lower = 0.0F;
         float upper = 1.0F;
         float thickness = 0.125F;
         // Resets to a full cube first, so a value outside 2 to 5 leaves full-block bounds; for
         // example, 2 gives z 0.875 to 1.0 and y 0.28125 to 0.78125.
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
         if(meta == 2) {
            this.setBlockBounds(lower, yMin, 1.0F - thickness, upper, yMax, 1.0F);
         }

         if(meta == 3) {
            this.setBlockBounds(lower, yMin, 0.0F, upper, yMax, thickness);
         }

         if(meta == 4) {
            this.setBlockBounds(1.0F - thickness, yMin, lower, 1.0F, yMax, upper);
         }

         if(meta == 5) {
            this.setBlockBounds(0.0F, yMin, lower, thickness, yMax, upper);
         }
      }

   }

   @Override
   public int getRenderType() {
      return -1;
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public boolean isPassable(BlockAccess view, int x, int y, int z) {
      return true;
   }

   @Override
   public boolean isOpaqueCubeFlag() {
      return false;
   }

   @Override
   public TileEntity createTileEntity(World world) {
      try {
         return (TileEntity)this.tileEntityClass.newInstance();
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public int getItemDropped(int meta, Random random, int fortune) {
      return Item.signItem.itemId;
   }

   @Override
   public void onNeighborChange(World world, int x, int y, int z, int neighborBlockId) {
      boolean destroy = false;
      if(this.standing) {
         if(!world.getMaterial(x, y - 1, z).isOpaque()) {
            destroy = true;
         }
      } else {
         int meta = world.getBiomeId(x, y, z);
         // Starts as destroy and is cleared only when the value is 2 to 5 and the block it faces
         // is opaque; for example, 2 checks z+1. Any other value always breaks the sign.
         destroy = true;
         if(meta == 2 && world.getMaterial(x, y, z + 1).isOpaque()) {
            destroy = false;
         }

         if(meta == 3 && world.getMaterial(x, y, z - 1).isOpaque()) {
            destroy = false;
         }

         if(meta == 4 && world.getMaterial(x + 1, y, z).isOpaque()) {
            destroy = false;
         }

         if(meta == 5 && world.getMaterial(x - 1, y, z).isOpaque()) {
            destroy = false;
         }
      }

      if(destroy) {
         this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
         world.setBlock(x, y, z, 0);
      }

      // Runs even after the sign has been removed above.
      super.onNeighborChange(world, x, y, z, neighborBlockId);
   }

   /**
    * This overload, which takes a position, also yields the sign item.
    */
   @Override
   public int getItemDropped(World world, int x, int y, int z) {
      return Item.signItem.itemId;
   }
}
