package unnamed;

public class ToolRecipes {
    /**
     * Crafting patterns, one per result row of the ingredients array. '#' is a stick, 'X' is the material.
     */
    private String[][] pattern = new String[][] { { "XXX", " # ", " # " }, { "X", "#", "#" }, { "XX", "X#", " #" }, { "XX", " #", " #" } };

    /** Materials and results. [0][x] is the material for column x, [1..][x] are the items crafted from it. */
    private Object[][] ingredients = new Object[][] { { Block.woodPlanksBlock, Block.cobblestoneBlock, Item.ironIngot, Item.goldIngot, Item.diamond }, { Item.woodPickaxe, Item.stonePickaxe, Item.ironPickaxe, Item.goldPickaxe, Item.diamondPickaxe }, { Item.woodShovel, Item.stoneShovel, Item.ironShovel, Item.goldShovel, Item.diamondShovel }, { Item.woodAxe, Item.stoneAxe, Item.ironAxe, Item.goldAxe, Item.diamondAxe }, { Item.woodHoe, Item.stoneHoe, Item.ironHoe, Item.goldHoe, Item.diamondHoe } };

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
                // Every result entry must be an Item, or the cast throws ClassCastException.
                Item item = (Item) this.ingredients[j + 1][i];
                manager.addShapedRecipe(new ItemStack(item), this.pattern[j], '#', Item.stick, 'X', material);
            }
        }
        // Two iron ingots placed diagonally. The shape can sit anywhere in the grid that fits it.
        manager.addShapedRecipe(new ItemStack(Item.shears), " #", "# ", Character.valueOf('#'), Item.ironIngot );
    }
}
