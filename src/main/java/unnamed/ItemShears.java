package unnamed;

public class ItemShears extends Item
{
    /**
     * Shears do not stack and have 238 points of durability.
     */
    public ItemShears(int id)
    {
        super(id);
        this.setMaxStackSize(1);
        this.setMaxDamage(238);
        this.setCreativeTab(CreativeTabs.tools);
    }

    /**
     * Called when a block is broken with the shears. Leaves, webs, tall grass, vines and tripwire cost one point of
     * durability; other blocks are handled by the base item.
     */
    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase entity)
    {
        if (blockId != Block.leavesBlock.blockId && blockId != Block.webBlock.blockId && blockId != Block.tallGrassBlock.blockId && blockId != Block.vineBlock.blockId && blockId != Block.tripWireBlock.blockId)
        {
            return super.onBlockDestroyed(stack, world, blockId, x, y, z, entity);
        }
        else
        {
            // Returning true after the damage skips the base handling for these five blocks.
            stack.damageItem(1, entity);
            return true;
        }
    }

    /**
     * Returns if the item (tool) can harvest results from the block type.
     */
    @Override
    public boolean canHarvestBlock(Block block)
    {
        // Only webs, redstone wire and tripwire are harvestable.
        return block.blockId == Block.webBlock.blockId ? true : (block.blockId == Block.redstoneWireBlock.blockId ? true : block.blockId == Block.tripWireBlock.blockId);
    }

    /**
     * Returns the mining speed against a block: 15 for webs and leaves, 5 for wool, otherwise the base value.
     */
    @Override
    public float getStrVsBlock(ItemStack stack, Block block)
    {
        return block.blockId != Block.webBlock.blockId && block.blockId != Block.leavesBlock.blockId ? (block.blockId == Block.clothBlock.blockId ? 5.0F : super.getStrVsBlock(stack, block)) : 15.0F;
    }
}
