/*
 * Block item whose icon, tint and placed metadata follow the stack's damage value, all taken from
 * the block it places. Optional subtype names extend the description key for each damage value.
 */
package unnamed;

public class ItemColoredBlock extends BlockItem
{
    private final Block blockRef;
    private String[] subtypeNames;

    public ItemColoredBlock(int id, boolean hasSubtypes)
    {
        super(id);
        // Looked up once at construction, so the block with this item's block id must already be
        // in blocksById.
        this.blockRef = Block.blocksById[this.getBlockId()];

        // Only with subtypes does damage act as a variant index instead of wear.
        if (hasSubtypes)
        {
            this.setMaxDamage(0);
            this.setHasSubtypes(true);
        }
    }

    @Override
    public int getColorFromItemStack(ItemStack itemStack, int renderPass)
    {
        return this.blockRef.getRenderColor(itemStack.getItemDamage());
    }

    @Override
    public int getIconFromDamage(int damage)
    {
        // The icon is the block's side 0 texture for that damage value.
        return this.blockRef.getTextureForSide(0, damage);
    }

    @Override
    public int getMetadata(int damage)
    {
        return damage;
    }

    public ItemColoredBlock setSubtypeNames(String[] names)
    {
        this.subtypeNames = names;
        return this;
    }

    @Override
    public String getDescriptionId(ItemStack itemStack)
    {
        if (this.subtypeNames == null)
        {
            return super.getDescriptionId(itemStack);
        }
        else
        {
            int damage = itemStack.getItemDamage();
            // Damage in range appends its name: with names {"a", "b"}, damage 1 gives the base key
            // plus ".b", while damage 5 or -1 gives the plain base key.
            return damage >= 0 && damage < this.subtypeNames.length ? super.getDescriptionId(itemStack) + "." + this.subtypeNames[damage] : super.getDescriptionId(itemStack);
        }
    }
}
