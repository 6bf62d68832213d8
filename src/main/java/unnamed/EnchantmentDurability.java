/*
 * Three-level digger enchantment whose minimum starts at 5 and rises 8 per level. It also accepts
 * any damageable stack and offers a static random check used per durability hit.
 */
package unnamed;

import java.util.Random;

public class EnchantmentDurability extends Enchantment {

    protected EnchantmentDurability(int id, int weight) {
        super(id, weight, EnumEnchantmentType.digger);
        this.setName("durability");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 5 + (level - 1) * 8;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        // A damageable stack is accepted before the type check in the superclass is consulted.
        if (stack.isDamageable()) {
            return true;
        }
        return super.canApply(stack);
    }

    public static boolean shouldIgnoreDurability(ItemStack stack, int enchantmentLevel, Random rand) {
        // Armor stacks return false outright 60% of the time and only then reach the level roll,
        // so armor at level 3 returns true with chance 0.4 × 0.75 = 0.3.
        if (stack.getItem() instanceof ItemArmor && rand.nextFloat() < 0.6F) {
            return false;
        } else {
            // nextInt(level + 1) is zero with chance 1/(level + 1), so level 3 returns true three
            // times in four and level 0 always returns false.
            return rand.nextInt(enchantmentLevel + 1) > 0;
        }
    }
}
