package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapelessRecipe implements Recipe {
    /** Is the ItemStack that you get when craft the recipe. */
    private final ItemStack output;
    /** Is a List of ItemStack that composes the recipe. */
    private final List ingredients;

    public ShapelessRecipe(ItemStack output, List ingredients) {
        this.output = output;
        this.ingredients = ingredients;
    }

    /**
     * Returns the ItemStack that you get when craft the recipe.
     */
    public ItemStack getRecipeOutput()
    {
        // Returns the stored stack itself, not output.copy() as getCraftingResult does.
        return this.output;
    }

    /**
     * Used to check if a recipe matches current crafting inventory
     */
    public boolean matches(InventoryCrafting craftingInventory, World world) {
        // The recipe's list is copied so that matching can use up entries without changing it.
        ArrayList remaining = new ArrayList(this.ingredients);

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                ItemStack stack = craftingInventory.getStackInRowAndColumn(j, i);
                if (stack != null) {
                    boolean found = false;
                    Iterator iterator = remaining.iterator();

                    while (iterator.hasNext()) {
                        ItemStack stack1 = (ItemStack) iterator.next();
                        // Damage -1 on an ingredient matches any damage. The first fitting entry
                        // is taken. A wildcard listed before a specific entry of the same item can
                        // therefore be used up by the stack the specific one needed.
                        if (stack.itemId == stack1.itemId && (stack1.getItemDamage() == -1 || stack.getItemDamage() == stack1.getItemDamage())) {
                            found = true;
                            remaining.remove(stack1);
                            break;
                        }
                    }

                    // Any stack that is not in the recipe, or one too many of an item, fails at
                    // once.
                    if (!found)
                    {
                        return false;
                    }
                }
            }
        }

        // Entries still left mean too few items, so every ingredient must be used exactly once. An
        // empty list matches an empty grid.
        return remaining.isEmpty();
    }

    /**
     * Returns an Item that is the result of this recipe
     */
    public ItemStack getCraftingResult(InventoryCrafting craftingInventory)
    {
        return this.output.copy();
    }

    /**
     * Returns the size of the recipe area
     */
    public int getRecipeSize()
    {
        // This is the ingredient count. RecipeSorter uses it for ordering.
        return this.ingredients.size();
    }
}
