/*
 * A shovel tool whose fixed list of soft blocks is handed to ItemTool as the blocks it is
 * effective against.
 */
package unnamed;

public class ItemShovel extends ItemTool
{
    /** an array of the blocks this shovel is effective against */
    private static Block[] effectiveBlocks = new Block[] {Block.grassBlock, Block.dirtBlock, Block.sandBlock, Block.gravelBlock, Block.snowLayerBlock, Block.snowBlock, Block.clayBlock, Block.farmlandBlock, Block.soulSandBlock, Block.mycelBlock};

    public ItemShovel(int id, ToolMaterial material)
    {
        super(id, 1, material, effectiveBlocks);
    }

    @Override
    public boolean canHarvestBlock(Block block)
    {
        // Only snow layers and snow blocks count as harvestable; the other blocks on the effective
        // list do not.
        return block == Block.snowLayerBlock ? true : block == Block.snowBlock;
    }
}
