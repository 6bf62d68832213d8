// Stand-in for the host game's class Facing: only the members this project calls.
package unnamed;

/**
 * Block sides 0..5: -Y, +Y, -Z, +Z, -X, +X.
 */
public class Facing {

    public static final int[] offsetX = new int[] {0, 0, 0, 0, -1, 1};
    public static final int[] offsetY = new int[] {-1, 1, 0, 0, 0, 0};
    public static final int[] offsetZ = new int[] {0, 0, -1, 1, 0, 0};
    public static final int[] oppositeSide = new int[] {1, 0, 3, 2, 5, 4};
}
