package unnamed;

/**
 * Sums getDamageBonus against entity over every visited enchantment. The caller resets
 * totalDamageBonus and sets entity before each pass.
 */
final class EntityModifier implements EnchantmentVisitor {
   public int totalDamageBonus;
   public EntityLivingBase entity;

   public void visit(Enchantment enchantment, int level) {
      totalDamageBonus += enchantment.getDamageBonus(level, entity);
   }

}
