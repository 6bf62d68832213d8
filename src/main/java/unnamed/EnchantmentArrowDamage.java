/*
 * Bow enchantment with five levels. Its window starts at 1 and rises 10 per level, and each window
 * spans 15, so level 3 gives 21 to 36.
 */
package unnamed;

public class EnchantmentArrowDamage extends Enchantment {

    public EnchantmentArrowDamage(int id, int weight) {
        super(id, weight, EnumEnchantmentType.bow);
        this.setName("arrowDamage");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 1 + (level - 1) * 10;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

}
