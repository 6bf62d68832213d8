// Stand-in for the host game's class DamageEnchantment: only the members this project calls.
package unnamed;

// Extra weapon damage; type 0 against all, 1 against the undead, 2 against arthropods.
public class DamageEnchantment extends Enchantment {
    public final int type;

    public DamageEnchantment(int id, int weight, int type) {
        super(id, weight, EnumEnchantmentType.weapon);
        this.type = type;
    }
}
