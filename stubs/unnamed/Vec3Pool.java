// Stand-in for the host game's class Vec3Pool: only the members this project calls.
package unnamed;

/**
 * Hands out vectors for a world's short-lived calculations.
 */
public class Vec3Pool {
    private int handedOut;

    public Vec3 getVecFromPool(double x, double y, double z) {
        ++handedOut;
        return new Vec3(x, y, z);
    }

    /** Vectors handed out so far; each is a new one. */
    public int getAllocatedCount() {
        return handedOut;
    }

    public int getUsedCount() {
        return handedOut;
    }
}
