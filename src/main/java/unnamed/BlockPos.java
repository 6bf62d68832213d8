package unnamed;

/**
 * Mutable block coordinates; the fields are public and not final.
 */
public class BlockPos {

	/**
	 * The X coordinate of this position.
	 */
	public int x;

	/**
	 * The Y coordinate of this position.
	 */
	public int y;

	/**
	 * The Z coordinate of this position.
	 */
	public int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
