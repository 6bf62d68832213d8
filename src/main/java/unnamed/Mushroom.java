/*
 * Drops four mushroom items and clears itself on an update tick once the saved block light is
 * above 11; light of 11 or less leaves it in place.
 */
package unnamed;

import java.util.Random;

public class Mushroom extends Block {
   protected Mushroom(int id, int texture) {
      super(id, texture, BlockBehavior.fungusType);
      this.setTileEntityFlag(true);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public int getItemDropped(int meta, Random random, int fortune) {
      return Item.mushroomItem.itemId;
   }

   @Override
   public int quantityDropped(Random random) {
      return 4;
   }

   @Override
   public void updateTick(World world, int x, int y, int z, Random random) {
      if(world.getSavedLightValue(LightType.Block, x, y, z) > 11) {
         // The current value is passed through as the metadata for the drop.
         this.dropBlockAsItem(world, x, y, z, world.getBiomeId(x, y, z), 0);
         world.setBlock(x, y, z, 0);
      }

   }
}
