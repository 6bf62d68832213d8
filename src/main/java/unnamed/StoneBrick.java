/*
 * Provides a stone brick block with four variants chosen by metadata; texture comes from the
 * value, drops keep it, and the creative list holds one stack per VARIANTS entry.
 */
package unnamed;

import java.util.List;

public class StoneBrick extends Block {
   public static final String[] VARIANTS = new String[]{"default", "mossy", "cracked", "chiseled"};

   public StoneBrick(int i) {
      super(i, 54, BlockBehavior.dirtType);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public int getTextureForSide(int i, int meta) {
      // Values above 3 fall back to texture 54, the same as 0.
      switch(meta) {
      case 1:
         return 100;
      case 2:
         return 101;
      case 3:
         return 213;
      default:
         return 54;
      }
   }

   @Override
   public int damageDropped(int meta) {
      return meta;
   }

   @Override
   public void getSubBlocks(int id, CreativeTabs tab, List list) {
      // The count follows VARIANTS.length, so adding a name adds a stack with the next metadata
      // value.
      for(int meta = 0; meta < VARIANTS.length; ++meta) {
         list.add(new ItemStack(id, 1, meta));
      }

   }
}
