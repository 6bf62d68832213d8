package unnamed;

public class ItemMultiBlock extends BlockItem
{
    private final Block block;
    private final String[] subNames;

    /**
     * Damage selects the variant: it is placed unchanged as metadata and picks the name from
     * subNames.
     */
    public ItemMultiBlock(int id, Block block, String[] subNames)
    {
        super(id);
        this.block = block;
        this.subNames = subNames;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * Gets an icon index based on an item's damage value
     */
    @Override
    public int getIconFromDamage(int damage)
    {
        return this.block.getTextureForSide(2, damage);
    }

    /**
     * Converts the given ItemStack damage value into a metadata value to be placed in the world when this Item is
     * placed as a Block (mostly used with ItemBlocks).
     */
    @Override
    public int getMetadata(int damage)
    {
        return damage;
    }

    /**
     * Returns the unlocalized name of this item. This version accepts an ItemStack so different stacks can have
     * different names based on their damage or NBT.
     */
    @Override
    public String getDescriptionId(ItemStack stack)
    {
        int damage = stack.getItemDamage();

        // Damage out of range falls back to the first name. For example, damage 5 with three names
        // uses subNames[0], so subNames must hold at least one entry.
        if (damage < 0 || damage >= this.subNames.length)
        {
            damage = 0;
        }

        return super.getDescription() + "." + this.subNames[damage];
    }
}
