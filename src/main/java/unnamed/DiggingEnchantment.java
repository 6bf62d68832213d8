/*
 * Digger enchantment with five levels that can also be applied to shears.
 */
package unnamed;

public class DiggingEnchantment extends Enchantment {
    protected DiggingEnchantment(int id, int weight) {
        super(id, weight, EnumEnchantmentType.digger);
        setName("digging");
    }
    
    @Override
    public int getMinEnchantability(int level) {
        // Level 1 needs 1 and level 5 needs 41.
        return 1 + 10 * (level - 1);
    }
    
    @Override
    public int getMaxEnchantability(int level) {
        // Uses the base-class minimum, 1 + level * 10, rather than this class's override, so level
        // 1 gives 11 + 50 = 61.
        return super.getMinEnchantability(level) + 50;
    }
    
    @Override
    public int getMaxLevel() {
        return 5;
    }
    
    @Override
    public boolean canApply(ItemStack stack) {
        if(stack.getItem().itemId == Item.shears.itemId) {
            return true;
        }
        return super.canApply(stack);
    }
}
