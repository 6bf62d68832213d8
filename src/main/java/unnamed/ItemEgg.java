/*
 * Throwable item in stacks of 16. A right click consumes one and, on the server, spawns an
 * EnderPearl from the player.
 */
package unnamed;

public class ItemEgg extends Item {
   public ItemEgg(int id) {
      super(id);
      maxStackSize = 16;
      setCreativeTab(CreativeTabs.misc);
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
      // Players with instabuild, or riding something, get no throw; the stack comes back
      // unchanged.
      if (player.capabilities.instabuild) {
         return stack;
      } else if (player.ridingEntity != null) {
         return stack;
      } else {
         --stack.stackSize;
         world.playSoundAtEntity((Entity)player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
         if (!world.isRemote) {
            world.spawnEntityInWorld(new EnderPearl(world, player));
         }

         return stack;
      }
   }
}
