package unnamed;

public class ShapedRecipeSet {
   /**
    * Pattern j goes with row j + 1 of ingredients (helmet, chestplate, leggings, boots), so the
    * two orders must stay aligned.
    */
   private String[][] patterns = new String[][]{{"XXX", "X X"}, {"X X", "XXX", "XXX"}, {"XXX", "X X", "X X"}, {"X X", "X X"}};
   // first row holds the materials, each further row the items made from them with the matching pattern
   private Object[][] ingredients = new Object[][]{
      {Item.leather, Block.fireBlock, Item.ironIngot, Item.diamond, Item.goldIngot},
      {Item.leatherHelmet, Item.chainHelmet, Item.ironHelmet, Item.diamondHelmet, Item.goldHelmet},
      {Item.leatherChestplate, Item.chainChestplate, Item.ironChestplate, Item.diamondChestplate, Item.goldChestplate},
      {Item.leatherLeggings, Item.chainLeggings, Item.ironLeggings, Item.diamondLeggings, Item.goldLeggings},
      {Item.leatherBoots, Item.chainBoots, Item.ironBoots, Item.diamondBoots, Item.goldBoots}
   };

   public void registerRecipes(CraftingManager manager) {
      // Every ingredients row needs an entry in each material column, and the cast requires every
      // output cell to be an Item.
      for(int i = 0; i < this.ingredients[0].length; ++i) {
         Object object = this.ingredients[0][i];

         for(int j = 0; j < this.ingredients.length - 1; ++j) {
            Item item = (Item)this.ingredients[j + 1][i];
            manager.addShapedRecipe(new ItemStack(item), this.patterns[j], 'X', object);
         }
      }
   }
}
