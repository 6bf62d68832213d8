// Stand-in for the host game's class DamageEnchantment: only the members this project calls.
package unnamed;

// Extra weapon damage; type 0 against all, 1 against the undead, 2 against arthropods.
public class DamageEnchantment extends Enchantment {
    public final int type;

    public DamageEnchantment(int id, int weight, int type) {
        super(id, weight, EnumEnchantmentType.weapon);
        this.type = type;
    }

    /** Each level adds 3 against all, or 4 against the creatures of its type; the type is the MobType's place. */
    public int getDamageBonus(int level, EntityLivingBase entity) {
        if (type == 0) {
            return level * 3;
        }
        return entity.getCreatureAttribute() == MobType.getAll()[type] ? level * 4 : 0;
    }
}
