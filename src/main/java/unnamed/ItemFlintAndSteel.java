/*
 * Tool with 64 durability that lights fire in the air block beside the clicked face, losing one
 * durability per permitted use.
 */
package unnamed;

public class ItemFlintAndSteel extends Item {
   public ItemFlintAndSteel(int id) {
      super(id);
      maxStackSize = 1;
      setMaxDamage(64);
      setCreativeTab(CreativeTabs.tools);
   }

   @Override
   public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int blockX, int blockY, int blockZ, int side, float hitX, float hitY, float hitZ) {
      // Faces 0/1 step Y down/up, 2/3 step Z down/up and 4/5 step X down/up, to find the neighbour
      // to ignite.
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
         // There is no world.isRemote check, so client and server both run this. Durability is
         // spent even when the target is not air.
         if (world.getBlockId(blockX, blockY, blockZ) == 0) {
            world.playSound(blockX + 0.5, blockY + 0.5, blockZ + 0.5, "fire.ignite", 1.0F, itemRand.nextFloat() * 0.4F + 0.8F);
            world.setBlock(blockX, blockY, blockZ, Block.fireBlock.blockId);
         }

         stack.damageItem(1, player);
         return true;
      }
   }
}
