/*
 * Item with fishing-rod behavior: 64 durability and stacks of one. A right click either reels in
 * the player's current fishEntity or casts a new FishingBobber.
 */
package unnamed;

public class ItemBow extends Item {
   public ItemBow(int id) {
      super(id);
      setMaxDamage(64);
      setMaxStackSize(1);
      setCreativeTab(CreativeTabs.tools);
   }

   @Override
   public boolean isFull3D() {
      return true;
   }

   @Override
   public boolean shouldRotateAroundWhenRendering() {
      return true;
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
      if (player.fishEntity != null) {
         // The durability lost is whatever reelIn returns.
         stack.damageItem(player.fishEntity.reelIn(), player);
         player.swingItem();
      } else {
         world.playSoundAtEntity((Entity)player, "random.bow", 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
         // Only the server spawns the bobber; both sides play the sound and swing.
         if (!world.isRemote) {
            world.spawnEntityInWorld(new FishingBobber(world, player));
         }

         player.swingItem();
      }

      return stack;
   }
}
