/*
 * Helmet enchantment with three levels; level 1 spans 10 to 40 enchantability and level 3 spans 30
 * to 60.
 */
package unnamed;

public class OxygenEnchantment extends Enchantment {
    public OxygenEnchantment(int id, int weight) {
        super(id, weight, EnumEnchantmentType.armor_head);
        setName("oxygen");
    }
    
    @Override
    public int getMinEnchantability(int level) {
        return 10 * level;
    }
    
    @Override
    public int getMaxEnchantability(int level) {
        return getMinEnchantability(level) + 30;
    }
    
    @Override
    public int getMaxLevel() {
        return 3;
    }
}
