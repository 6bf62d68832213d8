package unnamed;

/**
 * Sums getProtectionAmount over every visited enchantment. The caller resets totalProtection and sets
 * damageSource before each pass.
 */
final class DamageModifier implements EnchantmentVisitor {
   public int totalProtection;
   public DamageSource damageSource;

   public void visit(Enchantment enchantment, int level) {
      totalProtection += enchantment.getProtectionAmount(level, damageSource);
   }

}
