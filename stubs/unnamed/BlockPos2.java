// Stand-in for the host game's class BlockPos2: only the members this project calls.
package unnamed;

/**
 * Integer block coordinates.
 */
public class BlockPos2 {
    public int x;
    public int y;
    public int z;

    public BlockPos2(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float distanceSquared(int x, int y, int z) {
        float dx = this.x - x;
        float dy = this.y - y;
        float dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
