// Stand-in for the host game's class CraftingManager: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds every crafting recipe; the first one matching the grid gives the result.
public class CraftingManager {
    private static final CraftingManager instance = new CraftingManager();
    private final List recipes = new ArrayList();

    public static CraftingManager getInstance() {
        return instance;
    }

    private CraftingManager() {
        new ToolRecipes().addRecipes(this);
        new SwordRecipes().addRecipes(this);
        new BlockRecipes().addRecipes(this);
        new ShapedRecipeSet().registerRecipes(this);
        new RecipeRegistrar().registerRecipes(this);
        recipes.add(new ArmorDyeRecipe());
        recipes.add(new FireworkRecipe());
        Collections.sort(recipes, new RecipeSorter(this));
    }

    // Rows of the pattern (strings or one String[]), then pairs of a key character and what it stands for.
    public void addShapedRecipe(ItemStack result, Object... args) {
        List rows = new ArrayList();
        int i = 0;
        if (args[i] instanceof String[]) {
            String[] pattern = (String[]) args[i++];
            for (int r = 0; r < pattern.length; ++r) {
                rows.add(pattern[r]);
            }
        } else {
            while (args[i] instanceof String) {
                rows.add(args[i++]);
            }
        }
        Map keys = new HashMap();
        for (; i < args.length; i += 2) {
            keys.put(args[i], toStack(args[i + 1]));
        }
        int width = 0;
        for (int r = 0; r < rows.size(); ++r) {
            width = Math.max(width, ((String) rows.get(r)).length());
        }
        int height = rows.size();
        ItemStack[] inputs = new ItemStack[width * height];
        for (int r = 0; r < height; ++r) {
            String row = (String) rows.get(r);
            for (int c = 0; c < row.length(); ++c) {
                ItemStack input = (ItemStack) keys.get(Character.valueOf(row.charAt(c)));
                inputs[c + r * width] = input != null ? input.copy() : null;
            }
        }
        recipes.add(new ShapedRecipe(width, height, inputs, result));
    }

    public void addShapelessRecipe(ItemStack result, Object... ingredients) {
        List stacks = new ArrayList();
        for (int i = 0; i < ingredients.length; ++i) {
            stacks.add(toStack(ingredients[i]));
        }
        recipes.add(new ShapelessRecipe(result, stacks));
    }

    // A bare item or block stands for any damage value (-1).
    private static ItemStack toStack(Object ingredient) {
        if (ingredient instanceof ItemStack) {
            return (ItemStack) ingredient;
        }
        if (ingredient instanceof Item) {
            return new ItemStack((Item) ingredient, 1, -1);
        }
        if (ingredient instanceof Block) {
            return new ItemStack((Block) ingredient, 1, -1);
        }
        throw new IllegalArgumentException("Invalid recipe ingredient: " + ingredient);
    }

    /**
     * This stub only returns the first recipe that matches, unlike the host game's manager, which
     * first checks for two damaged items of the same repairable kind alone in the grid and gives
     * one repaired item.
     */
    public ItemStack findMatchingRecipe(InventoryCrafting grid, World world) {
        for (int i = 0; i < recipes.size(); ++i) {
            Recipe recipe = (Recipe) recipes.get(i);
            if (recipe.matches(grid, world)) {
                return recipe.getCraftingResult(grid);
            }
        }
        return null;
    }
}
