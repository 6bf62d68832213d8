// Stand-in for the host game's class DyeColor: only the members this project calls.
package unnamed;

// One entry per dye damage value 0-15.
public class DyeColor {
    public static final String[] colorNames = new String[16];
    public static final int[] dyeColors = new int[16];
}
