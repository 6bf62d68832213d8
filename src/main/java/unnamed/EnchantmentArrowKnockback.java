/*
 * Two-level bow enchantment. Its window starts at 12 and rises 20 per level, spanning 25, so level
 * 1 gives 12 to 37 and level 2 gives 32 to 57.
 */
package unnamed;

public class EnchantmentArrowKnockback extends Enchantment {

    public EnchantmentArrowKnockback(int id, int weight) {
        super(id, weight, EnumEnchantmentType.bow);
        this.setName("arrowKnockback");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 12 + (level - 1) * 20;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 25;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
