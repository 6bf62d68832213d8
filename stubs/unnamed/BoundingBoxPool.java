// Stand-in for the host game's class BoundingBoxPool: only the members this project calls.
package unnamed;

/**
 * Hands out boxes and counts them; every box handed out is a new one.
 */
public class BoundingBoxPool {

    private int allocatedCount = 0;

    public AxisAlignedBB obtain(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        ++this.allocatedCount;
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public int getAllocatedCount() {
        return this.allocatedCount;
    }

    /**
     * Boxes handed out are never taken back, so all allocated boxes count as used.
     */
    public int getUsedCount() {
        return this.allocatedCount;
    }
}
