/*
 * Describes a block-placing item with subtypes whose damage value sets the placed metadata, its
 * icon (taken from the leaves block), its tint and its name.
 */
package unnamed;

public class DyeItem extends BlockItem
{
    public DyeItem(int id)
    {
        super(id);
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    /**
     * Returns the metadata of the block which this Item (ItemBlock) can place
     */
    @Override
    public int getMetadata(int i)
    {
        // Bit 4 is always set on the placed metadata: damage 1 gives 5, while damage 4 stays 4.
        return i | 4;
    }

    @Override
    public int getIconFromDamage(int i)
    {
        return Block.leavesBlock.getTextureForSide(0, i);
    }

    @Override
    public int getColorFromItemStack(ItemStack itemstack, int i)
    {
        int j = itemstack.getItemDamage();
        // Bit 1 is tested first, so damage 3 gets the grass color rather than the foliage one.
        if((j & 1) == 1)
        {
            return ColorizerFoliage.getDefaultGrassColor();
        }
        if((j & 2) == 2)
        {
            return ColorizerFoliage.getDefaultFoliageColor();
        } else
        {
            return ColorizerFoliage.getBasicFoliageColor();
        }
    }

    @Override
    public String getDescriptionId(ItemStack itemstack)
    {
        int i = itemstack.getItemDamage();
        // Damage outside colorNames falls back to index 0 instead of throwing.
        if(i < 0 || i >= DyeColor.colorNames.length)
        {
            i = 0;
        }
        return super.getDescription() + "." + DyeColor.colorNames[i];
    }
}
