package unnamed;

public class ShapedRecipeSet {
   /**
    * Pattern j goes with row j + 1 of ingredients (helmet, chestplate, leggings, boots), so the
    * two orders must stay aligned.
    */
   private String[][] patterns = new String[][]{{"XXX", "X X"}, {"X X", "XXX", "XXX"}, {"XXX", "X X", "X X"}, {"X X", "X X"}};
   // first row holds the materials, each further row the items made from them with the matching pattern
   private Object[][] ingredients = new Object[][]{
      {Items.leather, Block.fire, Items.ironIngot, Items.diamond, Items.goldIngot},
      {Items.leatherHelmet, Items.chainHelmet, Items.ironHelmet, Items.diamondHelmet, Items.goldHelmet},
      {Items.leatherChestplate, Items.chainChestplate, Items.ironChestplate, Items.diamondChestplate, Items.goldChestplate},
      {Items.leatherLeggings, Items.chainLeggings, Items.ironLeggings, Items.diamondLeggings, Items.goldLeggings},
      {Items.leatherBoots, Items.chainBoots, Items.ironBoots, Items.diamondBoots, Items.goldBoots}
   };

   public void registerRecipes(CraftingManager manager) {
      // Every ingredients row needs an entry in each material column, and the cast requires every
      // output cell to be an Items.
      for(int i = 0; i < this.ingredients[0].length; ++i) {
         Object object = this.ingredients[0][i];

         for(int j = 0; j < this.ingredients.length - 1; ++j) {
            Items item = (Items)this.ingredients[j + 1][i];
            manager.addRecipe(new ItemStack(item), this.patterns[j], 'X', object);
         }
      }
   }
}
