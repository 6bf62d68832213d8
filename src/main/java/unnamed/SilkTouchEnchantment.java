/*
 * Enchantment registered under the name "untouching": one level, usable on digging tools and also
 * on shears, and not combinable with LOOT_BONUS_BLOCKS.
 */
package unnamed;

public class SilkTouchEnchantment extends Enchantment
{

    protected SilkTouchEnchantment(int i, int j)
    {
        super(i, j, EnumEnchantmentType.digger);
        setName("untouching");
    }

    @Override
    public int getMinEnchantability(int i)
    {
        return 15;
    }

    @Override
    public int getMaxEnchantability(int i)
    {
        // The maximum uses the base class's minimum, not this class's fixed 15, plus 50.
        return super.getMinEnchantability(i) + 50;
    }

    @Override
    public int getMaxLevel()
    {
        return 1;
    }

    @Override
    public boolean isCompatible(Enchantment enchantment)
    {
        // Both the parent's rule and the LOOT_BONUS_BLOCKS exclusion must allow the pairing.
        return super.isCompatible(enchantment) && enchantment.id != LOOT_BONUS_BLOCKS.id;
    }

    @Override
    public boolean canApply(ItemStack itemstack)
    {
        if(itemstack.getItem().itemId == Item.shears.itemId)
            return true;
        else
            return super.canApply(itemstack);
    }
}
