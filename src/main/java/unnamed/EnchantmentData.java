/*
 * Pairs an enchantment with a level as a random item weighted by the enchantment's getWeight; the
 * id constructor looks the enchantment up in Enchantment.BY_ID.
 */
package unnamed;

public class EnchantmentData extends WeightedRandomItem {
   public final Enchantment enchantment;
   public final int level;

   public EnchantmentData(Enchantment enchantment, int level) {
      super(enchantment.getWeight());
      this.enchantment = enchantment;
      this.level = level;
   }

   public EnchantmentData(int id, int level) {
      this(Enchantment.BY_ID[id], level);
   }
}
