/*
 * Immutable integer block coordinate, built directly or by flooring each component of a Vec3, with
 * equality comparing all three axes and a hash computed from them.
 */
package unnamed;

public class BlockPos3 {

	public final int x;
	public final int y;
	public final int z;
	
	public BlockPos3(int _x, int _y, int _z) {
		x = _x;
		y = _y;
		z = _z;
	}
	
	public BlockPos3(Vec3 vec) {
		this(MathHelper.floorDouble(vec.xCoord), MathHelper.floorDouble(vec.yCoord), MathHelper.floorDouble(vec.zCoord));
	}
	
	@Override
	public boolean equals(Object otherObj) {
		if (otherObj instanceof BlockPos3) {
			BlockPos3 other = (BlockPos3)otherObj;
			return other.x == x && other.y == y && other.z == z;
		}
		
		return false;
	}
	
	public int hashCode() {
		// Weighted sum that wraps on overflow; positions (1,0,0) and (0,0,0) hash to 8976890 and
		// 0.
		return x * 8976890 + y * 981131 + z;
	}

}
