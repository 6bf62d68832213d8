/*
 * A tool item that hands a fixed block list and its ToolMaterial to ItemTool, and mines blocks of
 * three materials at the inherited efficiency.
 */
package unnamed;

public class EffectiveTool extends ItemTool
{
    /**
     * Static, so one array is shared by every instance.
     */
    private static Block effectiveBlocks[] = {Block.woodPlanksBlock, Block.bookshelfBlock, Block.logBlock, Block.chestBlock, Block.doubleStoneSlabBlock, Block.stoneSlabBlock, Block.pumpkinBlock, Block.litPumpkinBlock};

    protected EffectiveTool(int id, ToolMaterial material)
    {
        super(id, 3, material , effectiveBlocks);
    }

    /**
     * Full efficiency against blocks of the three listed materials, otherwise the default speed.
     */
    @Override
    public float getStrVsBlock(ItemStack itemstack, Block block)
    {
        // A null block goes to the superclass without its material being read.
        return block == null || block.blockMaterial != BlockBehavior.flaggedGrass && block.blockMaterial != BlockBehavior.glassType && block.blockMaterial != BlockBehavior.leafType ? super.getStrVsBlock(itemstack, block) : efficiency;
    }
}
