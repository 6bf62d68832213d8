/*
 * Dispenses by filling a bucket from the cell next to the dispenser. Direction2.byId on the block
 * id picks an x/z neighbour at the same y, and a matching material with metadata 0 is cleared and
 * turned into a bucket item. Anything else goes to the superclass drop, not to the delegate.
 */
package unnamed;

import net.minecraft.server.MinecraftServer;

public class BlockSpreadBehavior extends ItemDropper {

   private final ItemDropper delegate = new ItemDropper();
   final MinecraftServer server;


   public BlockSpreadBehavior(MinecraftServer server) {
      this.server = server;
   }

   @Override
   public ItemStack spawnItemDrop(Locatable iso, ItemStack stack) {
      Direction2 direction = Direction2.byId(iso.getBlockId());
      World world = iso.getWorld();
      int x = iso.getX() + direction.getOffsetX();
      int y = iso.getY();
      int z = iso.getZ() + direction.getOffsetZ();
      BlockBehavior material = world.getMaterial(x, y, z);
      int metadata = world.getBlockMetadata(x, y, z);
      Item bucket;
      // An iceType cell yields Item.waterBucket and a waterType cell yields Item.lavaBucket, and
      // both need metadata 0.
      if(BlockBehavior.iceType.equals(material) && metadata == 0) {
         bucket = Item.waterBucket;
      } else {
         if(!BlockBehavior.waterType.equals(material) || metadata != 0) {
            return super.spawnItemDrop(iso, stack);
         }

         bucket = Item.lavaBucket;
      }

      world.setBlock(x, y, z, 0);
      --stack.stackSize;
      // When the last item is used, the input stack itself becomes the single bucket. Otherwise
      // the bucket goes into the dispenser, whose tile entity must be a TileEntityDispenser for
      // the cast.
      if(stack.stackSize == 0) {
         stack.itemId = bucket.itemId;
         stack.stackSize = 1;
      } else if(((TileEntityDispenser)iso.getTileEntity()).addItemStack(new ItemStack(bucket)) < 0) {
         // no free slot: drop the filled item instead
         this.delegate.transform(iso, new ItemStack(bucket));
      }

      return stack;
   }
}
