/*
 * Single-level bow enchantment named arrowInfinite. Its enchantability window is fixed at 20 to 50
 * for any level argument.
 */
package unnamed;

public class EnchantmentArrowInfinite extends Enchantment {

    public EnchantmentArrowInfinite(int id, int weight) {
        super(id, weight, EnumEnchantmentType.bow);
        this.setName("arrowInfinite");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 20;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
