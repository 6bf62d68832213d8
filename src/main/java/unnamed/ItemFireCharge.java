/*
 * Places fire in the air block next to the clicked face, on the server only. It uses up one item
 * unless the player has instabuild.
 */
package unnamed;

public class ItemFireCharge extends Item {
   public ItemFireCharge(int id) {
      super(id);
      setCreativeTab(CreativeTabs.misc);
   }

   @Override
   public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int blockX, int blockY, int blockZ, int side, float hitX, float hitY, float hitZ) {
      // The client reports success without acting, leaving the placement to the server.
      if (world.isRemote) {
         return true;
      } else {
         // Faces 0..5 step to the neighbour at -Y, +Y, -Z, +Z, -X, +X; e.g. side 1 on (10,64,10)
         // targets (10,65,10).
         if (side == 0) {
            --blockY;
         }

         if (side == 1) {
            ++blockY;
         }

         if (side == 2) {
            --blockZ;
         }

         if (side == 3) {
            ++blockZ;
         }

         if (side == 4) {
            --blockX;
         }

         if (side == 5) {
            ++blockX;
         }

         if (!player.canPlayerEdit(blockX, blockY, blockZ, side, stack)) {
            return false;
         } else {
            // Fire is set only into air (block id 0), yet the item is still used up when the
            // target is occupied.
            if (world.getBlockId(blockX, blockY, blockZ) == 0) {
               world.playSound((double)blockX + 0.5, (double)blockY + 0.5, (double)blockZ + 0.5, "fire.ignite", 1.0F, itemRand.nextFloat() * 0.4F + 0.8F);
               world.setBlock(blockX, blockY, blockZ, Block.fireBlock.blockId);
            }

            if (!player.capabilities.instabuild) {
               --stack.stackSize;
            }

            return true;
         }
      }
   }
}
