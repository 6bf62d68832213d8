// Stand-in for the host game's class MovingObjectPosition: only the members this project calls.
package unnamed;

/**
 * Where a ray met a block: the block, the side hit and the exact point.
 */
public class MovingObjectPosition {

    public MovingObjectType typeOfHit;
    public int blockX;
    public int blockY;
    public int blockZ;
    public int sideHit;
    public Vec3 hitVec;
    public Entity entityHit;

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        this.typeOfHit = MovingObjectType.TILE;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.sideHit = side;
        this.hitVec = hitVec;
    }
}
