/*
 * Single-level bow enchantment named arrowFire. Its enchantability window is fixed at 20 to 50,
 * whatever level is passed.
 */
package unnamed;

public class EnchantmentArrowFire extends Enchantment {

    public EnchantmentArrowFire(int id, int weight) {
        super(id, weight, EnumEnchantmentType.bow);
        this.setName("arrowFire");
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
