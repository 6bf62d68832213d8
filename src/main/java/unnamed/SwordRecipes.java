package unnamed;

public class SwordRecipes {
    /**
     * Crafting patterns, one per result row of the ingredients array. '#' is a stick, 'X' is the material.
     */
    private String[][] pattern = new String[][] { { "X", "X", "#" } };

    /** Materials and results. [0][x] is the material for column x, [1..][x] are the items crafted from it. */
    private Object[][] ingredients = new Object[][] { { Block.woodPlanksBlock, Block.cobblestoneBlock, Items.ironIngot, Items.goldIngot, Items.diamond }, { Items.woodSword, Items.stoneSword, Items.ironSword, Items.goldSword, Items.diamondSword } };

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
                // Every result entry must be an Items, or the cast throws ClassCastException.
                Items item = (Items) this.ingredients[j + 1][i];
                manager.addShapedRecipe(new ItemStack(item), this.pattern[j], '#', Items.stick, 'X', material);
            }
        }
        // The strings run down the right column and the sticks form the curve on the left.
        manager.addShapedRecipe(new ItemStack(Items.bow, 1), new Object[] { " #X", "# X", " #X", Character.valueOf('X'), Items.string, Character.valueOf('#'), Items.stick } );
        // Flint goes on top, stick in the middle and feather at the bottom. The recipe yields 4
        // arrows.
        manager.addShapedRecipe(new ItemStack(Items.arrow, 4), new Object[] { "X", "#", "Y", Character.valueOf('Y'), Items.feather, Character.valueOf('X'), Items.flint, Character.valueOf('#'), Items.stick } );
    }
}
