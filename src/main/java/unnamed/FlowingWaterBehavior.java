/*
 * Spawns a Boat in front of the dispenser when the x/z neighbour cell suits it, and otherwise
 * hands the stack to the plain ItemDropper delegate.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class FlowingWaterBehavior extends ItemDropper {

   private final ItemDropper delegate = new ItemDropper();
   final MinecraftServer server;


   public FlowingWaterBehavior(MinecraftServer server) {
      this.server = server;
   }

   @Override
   public ItemStack spawnItemDrop(Locatable iso, ItemStack stack) {
      Direction2 direction = Direction2.byId(iso.getBlockId());
      World world = iso.getWorld();
      // The spawn point lies 1.125 blocks from the dispenser's centre along the facing direction,
      // which is 0.125 past the neighbour cell's centre.
      double x = iso.getCenterX() + (double)direction.getOffsetX() * 1.125D;
      double y = iso.getCenterY();
      double z = iso.getCenterZ() + (double)direction.getOffsetZ() * 1.125D;
      int i = iso.getX() + direction.getOffsetX();
      int j = iso.getY();
      int k = iso.getZ() + direction.getOffsetZ();
      BlockBehavior material = world.getMaterial(i, j, k);
      double d;
      // An iceType cell raises the boat by 1.0. A fullyOpaque cell with iceType below it spawns
      // the boat at centre height.
      if(BlockBehavior.iceType.equals(material)) {
         d = 1.0D;
      } else {
         if(!BlockBehavior.fullyOpaque.equals(material) || !BlockBehavior.iceType.equals(world.getMaterial(i, j - 1, k))) {
            return this.delegate.transform(iso, stack);
         }

         d = 0.0D;
      }

      world.spawnEntityInWorld(new Boat(world, x, y + d, z));
      // splitStack's result is discarded, and the same stack object is returned to the caller.
      stack.splitStack(1);
      return stack;
   }

   @Override
   protected void playEvent(Locatable iso) {
      iso.getWorld().playAuxEffect(1000, iso.getX(), iso.getY(), iso.getZ(), 0);
   }
}
