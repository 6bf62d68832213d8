// Stand-in for the host game's class EnumEnchantmentType: only the members this project calls.
package unnamed;

public enum EnumEnchantmentType {
    all;
}
