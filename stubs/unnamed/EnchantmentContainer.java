// Stand-in for the host game's class EnchantmentContainer: only the members this project calls.
package unnamed;

public class EnchantmentContainer extends Container {
}
