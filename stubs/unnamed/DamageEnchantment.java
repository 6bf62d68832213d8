// Stand-in for the host game's class DamageEnchantment: only the members this project calls.
package unnamed;

public class DamageEnchantment extends Enchantment {
}
