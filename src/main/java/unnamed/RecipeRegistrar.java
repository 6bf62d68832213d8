/*
 * Registers shapeless dye recipes with the CraftingManager. First come 16 recipes turning damage-0
 * cloth into colored cloth, then dye from flower, rose and bone, then dye mixes. Each mix returns
 * as many dyes as it consumes.
 */
package unnamed;

public class RecipeRegistrar {
   public void registerRecipes(CraftingManager manager) {
      // Dye damage i with damage-0 cloth yields cloth of damage ColoredBlock.getDyeIndex(i).
      // Because the input cloth must have damage 0, these recipes do not redye colored cloth.
      for(int i = 0; i < 16; ++i) {
         manager.addShapelessRecipe(new ItemStack(Block.clothBlock, 1, ColoredBlock.getDyeIndex(i)), new ItemStack(Item.dyePowder, 1, i), new ItemStack(Item.itemsById[Block.clothBlock.blockId], 1, 0));
      }

      // Single-ingredient sources: flower gives 2 of damage 11, rose gives 2 of damage 1, and bone
      // gives 3 of damage 15.
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 11), Block.flowerBlock);
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 1), Block.roseBlock);
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 3, 15), Item.bone);
      // Output count equals ingredient count; e.g. damages 1 and 15 give 2 of damage 9.
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 9), new ItemStack(Item.dyePowder, 1, 1), new ItemStack(Item.dyePowder, 1, 15));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 14), new ItemStack(Item.dyePowder, 1, 1), new ItemStack(Item.dyePowder, 1, 11));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 10), new ItemStack(Item.dyePowder, 1, 2), new ItemStack(Item.dyePowder, 1, 15));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 8), new ItemStack(Item.dyePowder, 1, 0), new ItemStack(Item.dyePowder, 1, 15));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 7), new ItemStack(Item.dyePowder, 1, 8), new ItemStack(Item.dyePowder, 1, 15));
      // Damage 7 has two routes: 8 plus 15 gives 2, and 0 plus two 15s gives 3.
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 3, 7), new ItemStack(Item.dyePowder, 1, 0), new ItemStack(Item.dyePowder, 1, 15), new ItemStack(Item.dyePowder, 1, 15));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 12), new ItemStack(Item.dyePowder, 1, 4), new ItemStack(Item.dyePowder, 1, 15));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 6), new ItemStack(Item.dyePowder, 1, 4), new ItemStack(Item.dyePowder, 1, 2));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 5), new ItemStack(Item.dyePowder, 1, 4), new ItemStack(Item.dyePowder, 1, 1));
      // Damage 13 can be made from two, three or four dyes, returning 2, 3 or 4.
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 2, 13), new ItemStack(Item.dyePowder, 1, 5), new ItemStack(Item.dyePowder, 1, 9));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 3, 13), new ItemStack(Item.dyePowder, 1, 4), new ItemStack(Item.dyePowder, 1, 1), new ItemStack(Item.dyePowder, 1, 9));
      manager.addShapelessRecipe(new ItemStack(Item.dyePowder, 4, 13), new ItemStack(Item.dyePowder, 1, 4), new ItemStack(Item.dyePowder, 1, 1), new ItemStack(Item.dyePowder, 1, 1), new ItemStack(Item.dyePowder, 1, 15));
   }
}
