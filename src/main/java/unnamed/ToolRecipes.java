package unnamed;

public class ToolRecipes {
    /**
     * Crafting patterns, one per result row of the ingredients array. '#' is a stick, 'X' is the material.
     */
    private String[][] pattern = new String[][] { { "XXX", " # ", " # " }, { "X", "#", "#" }, { "XX", "X#", " #" }, { "XX", " #", " #" } };

    /** Materials and results. [0][x] is the material for column x, [1..][x] are the items crafted from it. */
    private Object[][] ingredients = new Object[][] { { Block.woodPlanksBlock, Block.cobblestoneBlock, Items.ironIngot, Items.goldIngot, Items.diamond }, { Items.woodPickaxe, Items.stonePickaxe, Items.ironPickaxe, Items.goldPickaxe, Items.diamondPickaxe }, { Items.woodShovel, Items.stoneShovel, Items.ironShovel, Items.goldShovel, Items.diamondShovel }, { Items.woodAxe, Items.stoneAxe, Items.ironAxe, Items.goldAxe, Items.diamondAxe }, { Items.woodHoe, Items.stoneHoe, Items.ironHoe, Items.goldHoe, Items.diamondHoe } };

    /**
     * Adds the tool recipes. Loops through the types in the ingredients array, and creates the recipes based on the
     * pattern they are in.
     */
    public void addRecipes(CraftingManager manager) {
        for (int i = 0; i < this.ingredients[0].length; ++i) {
            Object material = this.ingredients[0][i];

            // Result rows pair with patterns by index: pickaxe, shovel, axe, hoe. Reordering
            // either array alone gives each tool another tool's shape.
            for (int j = 0; j < this.ingredients.length - 1; ++j) {
                // Every result entry must be an Items, or the cast throws ClassCastException.
                Items item = (Items) this.ingredients[j + 1][i];
                manager.addShapedRecipe(new ItemStack(item), this.pattern[j], '#', Items.stick, 'X', material);
            }
        }
        // Two iron ingots placed diagonally. The shape can sit anywhere in the grid that fits it.
        manager.addShapedRecipe(new ItemStack(Items.shears), " #", "# ", Character.valueOf('#'), Items.ironIngot );
    }
}
