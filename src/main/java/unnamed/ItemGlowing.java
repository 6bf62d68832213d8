/*
 * An item that always renders with the enchantment glint.
 */
package unnamed;

public class ItemGlowing extends Item
{
    public ItemGlowing(int id)
    {
        super(id);
    }

    @Override
    public boolean hasEffect(ItemStack stack)
    {
        return true;
    }

}
