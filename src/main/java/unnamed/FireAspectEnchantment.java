/*
 * Defines a two-level weapon enchantment named "fire" with minimum enchantability 10 at level 1
 * and 30 at level 2; its maximum is the base class minimum plus 50.
 */
package unnamed;

public class FireAspectEnchantment extends Enchantment {
   protected FireAspectEnchantment(int id, int weight) {
      super(id, weight, EnumEnchantmentType.weapon);
      this.setName("fire");
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 + 20 * (level - 1);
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
