/*
 * Receives one enchantment and its level for each visited entry.
 */
package unnamed;

interface EnchantmentVisitor {
   void visit(Enchantment enchantment, int level);
}
