// Stand-in for the host game's class PotionHelper: only the members this project calls.
package unnamed;

/**
 * A potion's damage value is a set of bits; an ingredient string of "+n" and "-n" terms sets and
 * clears bit n. Bit 4 is the awkward base, bit 5 a stronger potion, bit 6 a longer one, bit 14 a
 * splash potion.
 */
public class PotionHelper {
    public static final String netherWartEffect = "+4";
    public static final String glowstoneEffect = "+5-6";
    public static final String redstoneEffect = "+6-5";
    public static final String gunpowderEffect = "+14";

    public static boolean isExtended(int damage) {
        return (damage & 1 << 6) != 0;
    }

    public static int applyIngredient(int damage, String ingredient) {
        String[] terms = ingredient.split("(?=[+-])");
        for (int i = 0; i < terms.length; ++i) {
            if (terms[i].length() > 1) {
                int bit = 1 << Integer.parseInt(terms[i].substring(1));
                damage = terms[i].charAt(0) == '+' ? damage | bit : damage & ~bit;
            }
        }
        return damage;
    }
}
