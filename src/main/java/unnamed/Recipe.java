package unnamed;

public interface Recipe {
    /**
     * Used to check if a recipe matches current crafting inventory
     */
    boolean matches(InventoryCrafting craftingInventory, World world);

    /**
     * Returns an Item that is the result of this recipe
     */
    ItemStack getCraftingResult(InventoryCrafting craftingInventory);

    /**
     * Returns the size of the recipe area
     */
    int getRecipeSize();

    /**
     * The shown recipes return their stored stack here, not output.copy() as getCraftingResult
     * does.
     */
    ItemStack getRecipeOutput();
}
