/*
 * Defines a three-level enchantment named lootBonus, or lootBonusDigger for the digger type, with
 * minimum enchantability 15, 24 and 33 for levels 1 to 3. Its maximum is the base minimum plus 50,
 * and it rejects SILK_TOUCH as a partner.
 */
package unnamed;

public class LootBonusEnchantment extends Enchantment {
   protected LootBonusEnchantment(int id, int weight, EnumEnchantmentType type) {
      super(id, weight, type);
      this.setName("lootBonus");
      if(type == EnumEnchantmentType.digger) {
         this.setName("lootBonusDigger");
      }

   }

   @Override
   public int getMinEnchantability(int level) {
      return 15 + (level - 1) * 9;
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
   public boolean isCompatible(Enchantment other) {
      return super.isCompatible(other) && other.id != SILK_TOUCH.id;
   }
}
