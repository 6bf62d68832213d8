/*
 * Defines a two-level weapon enchantment named "knockback" with minimum enchantability 5 at level
 * 1 and 25 at level 2; its maximum is the base class minimum plus 50.
 */
package unnamed;

public class KnockbackEnchantment extends Enchantment {
   protected KnockbackEnchantment(int id, int weight) {
      super(id, weight, EnumEnchantmentType.weapon);
      this.setName("knockback");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 5 + 20 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 2;
   }
}
