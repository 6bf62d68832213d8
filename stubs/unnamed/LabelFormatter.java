// Stand-in for the host game's class LabelFormatter: only the members this project calls.
package unnamed;

public class LabelFormatter {

    public static String format(int x, int y, int z) {
        return String.format("(%d,%d,%d)", new Object[] {Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)});
    }
}
