/*
 * Holds an integer axis-aligned box as six coordinates set once by the constructor and read only
 * through getters, with equality comparing all six values.
 */
package unnamed;

public class BoundingBox2 {

	private int minX, minY, minZ, maxX, maxY, maxZ;
	
	/**
	 * Values are stored as given; nothing here checks that each min is at most its max.
	 */
	public BoundingBox2(int _minX, int _minY, int _minZ, int _maxX, int _maxY, int _maxZ) {
		minX = _minX;
		minY = _minY;
		minZ = _minZ;

		maxY = _maxY;
		maxZ = _maxZ;
		maxX = _maxX;		
	}

	public int getMinX() {
		return minX;
	}

	public int getMinY() {
		return minY;
	}

	public int getMinZ() {
		return minZ;
	}

	public int getMaxY() {
		return maxY;
	}

	public int getMaxZ() {
		return maxZ;
	}

	public int getMaxX() {
		return maxX;
	}
	
	@Override
	public boolean equals(Object otherObj) {
		if (otherObj instanceof BoundingBox2) {
			BoundingBox2 other = (BoundingBox2)otherObj;
			return minX == other.minX && minY == other.minY && minZ == other.minZ 
				&& maxY == other.maxY && maxZ == other.maxZ && maxX == other.maxX;
		}
		
		return false;
	}

}
