// Stand-in for the host game's class PotionHelper: only the members this project calls.
package unnamed;

// Potion damage bits and ingredient strings are host data not held here.
public class PotionHelper {
    public static boolean isExtended(int damage) {
        return false;
    }

    public static int applyIngredient(int damage, String ingredient) {
        return damage;
    }
}
