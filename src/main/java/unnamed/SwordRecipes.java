package unnamed;

public class SwordRecipes {
    /**
     * Crafting patterns, one per result row of the ingredients array. '#' is a stick, 'X' is the material.
     */
    private String[][] pattern = new String[][] { { "X", "X", "#" } };

    /** Materials and results. [0][x] is the material for column x, [1..][x] are the items crafted from it. */
    private Object[][] ingredients = new Object[][] { { Block.woodPlanksBlock, Block.cobblestoneBlock, Item.ironIngot, Item.goldIngot, Item.diamond }, { Item.woodSword, Item.stoneSword, Item.ironSword, Item.goldSword, Item.diamondSword } };

    /**
     * Adds the sword recipes. Loops through the types in the ingredients array, and creates the recipes based on the
     * pattern they are in.
     */
    public void addRecipes(CraftingManager manager) {
        for (int i = 0; i < this.ingredients[0].length; ++i) {
            Object material = this.ingredients[0][i];

            // There is one result row per pattern, so pattern[j] serves row j + 1. An extra result
            // row without a pattern throws ArrayIndexOutOfBoundsException.
            for (int j = 0; j < this.ingredients.length - 1; ++j) {
                // Every result entry must be an Item, or the cast throws ClassCastException.
                Item item = (Item) this.ingredients[j + 1][i];
                manager.addShapedRecipe(new ItemStack(item), this.pattern[j], '#', Item.stick, 'X', material);
            }
        }
        // The strings run down the right column and the sticks form the curve on the left.
        manager.addShapedRecipe(new ItemStack(Item.bow, 1), new Object[] { " #X", "# X", " #X", Character.valueOf('X'), Item.string, Character.valueOf('#'), Item.stick } );
        // Flint goes on top, stick in the middle and feather at the bottom. The recipe yields 4
        // arrows.
        manager.addShapedRecipe(new ItemStack(Item.arrow, 4), new Object[] { "X", "#", "Y", Character.valueOf('Y'), Item.feather, Character.valueOf('X'), Item.flint, Character.valueOf('#'), Item.stick } );
    }
}
