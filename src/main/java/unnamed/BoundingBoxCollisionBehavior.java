/*
 * Pours the stack's liquid into the x/z neighbour the dispenser faces, using placeLiquid on the
 * stack's item, which must be an ItemFlintAndSteel2 for the cast.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class BoundingBoxCollisionBehavior extends ItemDropper {

   private final ItemDropper delegate = new ItemDropper();
   final MinecraftServer server;


   public BoundingBoxCollisionBehavior(MinecraftServer server) {
      this.server = server;
   }

   @Override
   public ItemStack spawnItemDrop(Locatable iso, ItemStack stack) {
      ItemFlintAndSteel2 item = (ItemFlintAndSteel2)stack.getItem();
      int x = iso.getX();
      int y = iso.getY();
      int z = iso.getZ();
      Direction2 direction = Direction2.byId(iso.getBlockId());
      if(item.placeLiquid(iso.getWorld(), x, y, z, x + direction.getOffsetX(), y, z + direction.getOffsetZ())) {
         // On success the whole stack becomes one empty bucket, whatever its size was. On failure
         // the delegate gets the stack unchanged.
         stack.itemId = Item.emptyBucket.itemId;
         stack.stackSize = 1;
         return stack;
      } else {
         return this.delegate.transform(iso, stack);
      }
   }
}
