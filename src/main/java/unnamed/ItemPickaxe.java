/*
 * A pickaxe built on ItemTool with a fixed list of blocks it is effective against; canHarvestBlock
 * gates ores and obsidian by the tool material's harvest level.
 */
package unnamed;

public class ItemPickaxe extends ItemTool
{
    private static Block[] harvestableBlocks = new Block[] {Block.cobblestoneBlock, Block.doubleStoneSlabBlock, Block.stoneSlabBlock, Block.stoneBlock, Block.sandStoneBlock, Block.mossStoneBlock, Block.oreIronBlock, Block.blockIronBlock, Block.oreCoalBlock, Block.blockGoldBlock, Block.oreGoldBlock, Block.oreDiamondBlock, Block.blockDiamondBlock, Block.iceBlock, Block.netherrackBlock, Block.oreLapisBlock, Block.lapisBlock, Block.redstoneOreBlock, Block.redstoneOreGlowingBlock, Block.railBlock, Block.detectorRailBlock, Block.goldenRailBlock};

    protected ItemPickaxe(int id, ToolMaterial material)
    {
        super(id, 2, material, harvestableBlocks);
    }

    @Override
    public boolean canHarvestBlock(Block block)
    {
        // Obsidian needs harvest level exactly 3; diamond, emerald, gold and redstone blocks or
        // ores need at least 2; iron and lapis need at least 1. Any other block is harvestable
        // only when its material is the dirt, sand or gravel type. So a level 2 tool takes gold
        // ore but not obsidian.
        return block == Block.obsidianBlock ? this.toolMaterial.getHarvestLevel() == 3 : (block != Block.blockDiamondBlock && block != Block.oreDiamondBlock ? (block != Block.oreEmeraldBlock && block != Block.blockEmeraldBlock ? (block != Block.blockGoldBlock && block != Block.oreGoldBlock ? (block != Block.blockIronBlock && block != Block.oreIronBlock ? (block != Block.lapisBlock && block != Block.oreLapisBlock ? (block != Block.redstoneOreBlock && block != Block.redstoneOreGlowingBlock ? (block.blockMaterial == BlockBehavior.dirtType ? true : (block.blockMaterial == BlockBehavior.sandType ? true : block.blockMaterial == BlockBehavior.gravelType)) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 1) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2) : this.toolMaterial.getHarvestLevel() >= 2);
    }

    /**
     * Returns the mining speed against a block: the tool's efficiency for its own materials, otherwise the base value.
     */
    @Override
    public float getStrVsBlock(ItemStack stack, Block block)
    {
        // A null block goes straight to the base speed.
        return block != null && (block.blockMaterial == BlockBehavior.sandType || block.blockMaterial == BlockBehavior.gravelType || block.blockMaterial == BlockBehavior.dirtType) ? this.efficiency : super.getStrVsBlock(stack, block);
    }
}
