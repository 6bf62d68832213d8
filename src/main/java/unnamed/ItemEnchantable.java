package unnamed;

/**
 * A block item that ignores its damage value when placed.
 */
public class ItemEnchantable extends BlockItem
{
    public ItemEnchantable(int id)
    {
        super(id);
    }

    /**
     * Returns the metadata placed in the world for this item; always 7, whatever the damage value.
     */
    @Override
    public int getMetadata(int damage)
    {
        return 7;
    }
}
