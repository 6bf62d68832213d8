/*
 * Registers twelve shaped recipes with the given manager. Each call passes the result stack, then
 * the pattern rows, then pairs of a key character and the block, item or stack that character
 * stands for.
 */
package unnamed;

public class BlockRecipes {
    /**
     * Adds the Block recipes.
     */
    public void addRecipes(CraftingManager manager) {
        manager.addShapedRecipe(new ItemStack(Block.chestBlock), "###", "# #", "###", Character.valueOf('#'), Block.woodPlanksBlock);
        manager.addShapedRecipe(new ItemStack(Block.enderChestBlock), "###", "#E#", "###", Character.valueOf('#'), Block.obsidianBlock, Character.valueOf('E'), Item.eyeOfEnder);
        manager.addShapedRecipe(new ItemStack(Block.furnaceIdleBlock), "###", "# #", "###", Character.valueOf('#'), Block.cobblestoneBlock);
        // A 2x2 pattern like this one fits the 3x3 grid at four offsets, and ShapedRecipe.matches
        // tries each of them.
        manager.addShapedRecipe(new ItemStack(Block.craftingTableBlock), "##", "##", Character.valueOf('#'), Block.woodPlanksBlock);
        manager.addShapedRecipe(new ItemStack(Block.sandStoneBlock), "##", "##", Character.valueOf('#'), Block.sandBlock);
        manager.addShapedRecipe(new ItemStack(Block.sandStoneBlock, 4, 2), "##", "##", Character.valueOf('#'), Block.sandStoneBlock);
        // The ingredient is a stack rather than a bare block, so it names one slab variant,
        // stacked twice in a single column.
        manager.addShapedRecipe(new ItemStack(Block.sandStoneBlock, 1, 1), "#", "#", Character.valueOf('#'), new ItemStack(Block.stoneSlabBlock, 1, 1));
        manager.addShapedRecipe(new ItemStack(Block.smoothStoneBrickBlock, 4), "##", "##", Character.valueOf('#'), Block.stoneBlock);
        manager.addShapedRecipe(new ItemStack(Block.ironFenceBlock, 16), "###", "###", Character.valueOf('#'), Item.ironIngot);
        manager.addShapedRecipe(new ItemStack(Block.glassPaneBlock, 16), "###", "###", Character.valueOf('#'), Block.glassBlockInstance);
        manager.addShapedRecipe(new ItemStack(Block.redstoneLampIdleBlock, 1), " R ", "RGR", " R ", Character.valueOf('R'), Item.redstone, Character.valueOf('G'), Block.glowstoneBlock);
        // This pattern uses three keys: glass on the top and sides, the nether star in the centre,
        // and obsidian across the bottom row.
        manager.addShapedRecipe(new ItemStack(Block.beaconBlock, 1), "GGG", "GSG", "OOO", Character.valueOf('G'), Block.glassBlockInstance, Character.valueOf('S'), Item.netherStar, Character.valueOf('O'), Block.obsidianBlock );
    }
}
