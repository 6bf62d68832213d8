/*
 * Comparator that puts shaped recipes before shapeless ones. Otherwise it puts larger recipe sizes
 * first.
 */
package unnamed;

import java.util.Comparator;

class RecipeSorter implements Comparator {
    final CraftingManager manager;

    RecipeSorter(CraftingManager manager) {
        this.manager = manager;
    }

    public int compareRecipes(Recipe recipe1, Recipe recipe2) {
        // Pairs that are not one shaped and one shapeless fall through to the size test; sizes 9
        // against 4 give -1, so the 9-slot recipe sorts first.
        return recipe1 instanceof ShapelessRecipe && recipe2 instanceof ShapedRecipe
            ? 1
            : (recipe2 instanceof ShapelessRecipe && recipe1 instanceof ShapedRecipe
            ? -1
            : (recipe2.getRecipeSize() < recipe1.getRecipeSize()
            ? -1
            : (recipe2.getRecipeSize() > recipe1.getRecipeSize() ? 1 : 0)));
    }

    public int compare(Object recipe1, Object recipe2) {
        // The comparator is raw, so any element that is not a Recipe throws ClassCastException
        // here.
        return this.compareRecipes((Recipe) recipe1, (Recipe) recipe2);
    }
}
