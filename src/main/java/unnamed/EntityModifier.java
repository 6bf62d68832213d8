package unnamed;

/**
 * Sums getDamageBonus against entity over every visited enchantment. The caller resets
 * totalProtection and sets entity before each pass.
 */
final class EntityModifier implements EnchantmentVisitor {
   public int totalProtection;
   public EntityLivingBase entity;

   public void visit(Enchantment enchantment, int level) {
      totalProtection += enchantment.getDamageBonus(level, entity);
   }

}
