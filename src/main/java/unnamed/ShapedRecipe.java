/*
 * Holds a width-by-height pattern of input stacks in row-major order and tests a 3x3 crafting grid
 * against it. matches slides the pattern over every offset that fits and, at each one, tries it
 * flipped horizontally and then as written. Grid cells outside the pattern must be empty.
 * getCraftingResult copies the output and, after mirror() has been called, also carries any input
 * tag onto it.
 */
package unnamed;

public class ShapedRecipe implements Recipe {
    private int width;
    private int height;
    private ItemStack[] inputs;
    private ItemStack output;
    public final int outputId;
    private boolean mirrored = false;

    public ShapedRecipe(int width, int height, ItemStack[] inputs, ItemStack output) {
        this.outputId = output.itemId;
        this.width = width;
        this.height = height;
        this.inputs = inputs;
        this.output = output;
    }

    public ItemStack getRecipeOutput() {
        return this.output;
    }

    public boolean matches(InventoryCrafting craftingInventory, World world) {
        // For a pattern 2 wide and 3 tall, xOffset takes 0 or 1 and yOffset only 0, giving two
        // placements. A pattern wider or taller than 3 never enters the loop and returns false.
        for (int xOffset = 0; xOffset <= 3 - this.width; ++xOffset) {
            for (int yOffset = 0; yOffset <= 3 - this.height; ++yOffset) {
                if (this.checkMatch(craftingInventory, xOffset, yOffset, true)) {
                    return true;
                }
                if (this.checkMatch(craftingInventory, xOffset, yOffset, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Compares the grid with the pattern placed at the given offset, optionally flipped horizontally.
    private boolean checkMatch(InventoryCrafting craftingInventory, int xOffset, int yOffset, boolean mirror) {
        for (int x = 0; x < 3; ++x) {
            for (int y = 0; y < 3; ++y) {
                // Grid cell (x, y) maps to pattern cell (x - xOffset, y - yOffset). A cell that
                // falls outside the pattern leaves requiredItem null, so the grid must be empty
                // there.
                int offsetX = x - xOffset;
                int offsetY = y - yOffset;
                ItemStack requiredItem = null;

                if (offsetX >= 0 && offsetY >= 0 && offsetX < this.width && offsetY < this.height) {
                    if (mirror) {
                        // The flip reads column width - 1 - offsetX; in a width-3 pattern, pattern
                        // column 0 is read from column 2.
                        requiredItem = this.inputs[this.width - offsetX - 1 + offsetY * this.width];
                    } else {
                        requiredItem = this.inputs[offsetX + offsetY * this.width];
                    }
                }

                ItemStack currentItem = craftingInventory.getStackInRowAndColumn(x, y);
                if (currentItem != null || requiredItem != null) {
                    // A mismatch occurs when exactly one of the two is null. Past this test both
                    // are non-null, so the dereferences below are reached only when both exist.
                    if ((currentItem == null && requiredItem != null) || (currentItem != null && requiredItem == null)) {
                        return false;
                    }

                    if (requiredItem.itemId != currentItem.itemId) {
                        return false;
                    }

                    // A required damage of -1 accepts any damage value of the same item id.
                    if (requiredItem.getItemDamage() != -1 && requiredItem.getItemDamage() != currentItem.getItemDamage()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public ItemStack getCraftingResult(InventoryCrafting craftingInventory) {
        ItemStack output = this.getRecipeOutput().copy();
        if (mirrored) {
            // Carries the tag of any tagged input stack over to the result.
            for (int i = 0; i < craftingInventory.getSizeInventory(); i++) {
                ItemStack itemstack = craftingInventory.getStackInSlot(i);
                if (itemstack != null && itemstack.hasTagCompound()) {
                    // With several tagged inputs, the last one in slot order wins, because each
                    // copy replaces the one set before it.
                    output.setTagCompound((NbtCompound) itemstack.tagCompound.copy());
                }
            }
        }
        return output;
    }

    public int getRecipeSize() {
        // This value is what RecipeSorter compares, so a 3x3 pattern (9) sorts ahead of a 2x2 one
        // (4).
        return this.width * this.height;
    }

    /**
     * Returns this same instance for chaining. The flag only affects tag copying in
     * getCraftingResult, since matches always tries both orientations.
     */
    public ShapedRecipe mirror() {
        mirrored = true;
        return this;
    }
}
