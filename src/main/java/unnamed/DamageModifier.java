package unnamed;

/**
 * Sums getProtectionAmount over every visited enchantment. The caller resets totalDamage and sets
 * damageSource before each pass.
 */
final class DamageModifier implements EnchantmentVisitor {
   public int totalDamage;
   public DamageSource damageSource;

   public void visit(Enchantment enchantment, int level) {
      totalDamage += enchantment.getProtectionAmount(level, damageSource);
   }

}
