/*
 * Throwable item whose right click uses one unless instabuild. It plays a throw sound on both
 * sides and spawns a ThrownExpBottle on the server only.
 */
package unnamed;

public class ItemSnowball extends Item {
   public ItemSnowball(int id) {
      super(id);
      setCreativeTab(CreativeTabs.misc);
   }

   @Override
   public boolean isItemEnchantable(ItemStack stack) {
      return true;
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
      if (!player.capabilities.instabuild) {
         --stack.stackSize;
      }

      world.playSoundAtEntity((Entity)player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
      if (!world.isRemote) {
         world.spawnEntityInWorld(new ThrownExpBottle(world, player));
      }

      return stack;
   }
}
