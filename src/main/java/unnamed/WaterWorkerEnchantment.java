/*
 * Helmet enchantment named "waterWorker" with a single level and an enchantability window of 1 to
 * 41.
 */
package unnamed;

public class WaterWorkerEnchantment extends Enchantment
{

    public WaterWorkerEnchantment(int i, int j)
    {
        super(i, j, EnumEnchantmentType.armor_head);
        setName("waterWorker");
    }

    @Override
    public int getMinEnchantability(int i)
    {
        return 1;
    }

    @Override
    public int getMaxEnchantability(int i)
    {
        return getMinEnchantability(i) + 40;
    }

    @Override
    public int getMaxLevel()
    {
        return 1;
    }
}
