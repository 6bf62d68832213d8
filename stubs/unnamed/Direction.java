// Stand-in for the host game's class Direction: only the members this project calls.
package unnamed;

/**
 * Horizontal directions 0..3: 0 = +Z, 1 = -X, 2 = -Z, 3 = +X.
 */
public class Direction {

    public static final int[] offsetX = new int[] {0, -1, 0, 1};
    public static final int[] offsetZ = new int[] {1, 0, -1, 0};
    public static final int[] opposite = new int[] {2, 3, 0, 1};
    public static final int[] clockwise = new int[] {1, 2, 3, 0};
    public static final int[] counterClockwise = new int[] {3, 0, 1, 2};

    /**
     * Facing side 0..5 (see Facing) to direction; -1 for down and up.
     */
    public static final int[] facingToDirection = new int[] {-1, -1, 2, 0, 1, 3};
}
