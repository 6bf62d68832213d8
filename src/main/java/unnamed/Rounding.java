/*
 * Six modes that turn a coordinate into a 1/32 index. Each picks the floor or ceiling of value *
 * 32 by where the value lies in its unit block. copyValues returns a cloned array of all modes.
 */
package unnamed;

public enum Rounding {

	SIZE_1,
	SIZE_2,
	SIZE_3,
	SIZE_4,
	SIZE_5,
	SIZE_6;

	public static Rounding[] copyValues() {
		return values().clone();
	}

	// Scales the value by 32 and picks floor or ceiling depending on the offset from the half-way point
	public int toIndex(double value) {
		// The offset from the block centre lies in [-0.5, 0.5).
		double offset = value - (MathHelper.floorDouble(value) + 0.5d);

		switch(this) {
		case SIZE_1:
			// True for offsets in [-0.5, -0.3125) or [0, 0.3125). For example, 1.1 gives an offset
			// of -0.4 and then ceil(35.2) = 36. SIZE_2 uses the same test with floor and ceiling
			// swapped.
			if(offset < 0d ? offset < -0.3125d : offset < 0.3125d) {
				return MathHelper.ceilingDouble(value * 32d);
			} else {
				return MathHelper.floorDouble(value * 32d);
			}
		case SIZE_2:
			if(offset < 0d ? offset < -0.3125d : offset < 0.3125d) {
				return MathHelper.floorDouble(value * 32d);
			} else {
				return MathHelper.ceilingDouble(value * 32d);
			}
		case SIZE_3:
			// Floor above the centre and ceiling at or below it; SIZE_6 does the reverse.
			if(offset > 0) {
				return MathHelper.floorDouble(value * 32d);
			} else {
				return MathHelper.ceilingDouble(value * 32d);
			}
		case SIZE_4:
			if(offset < 0d ? offset < -0.1875d : offset < 0.1875d) {
				return MathHelper.ceilingDouble(value * 32d);
			} else {
				return MathHelper.floorDouble(value * 32d);
			}
		case SIZE_5:
			if(offset < 0d ? offset < -0.1875d : offset < 0.1875d) {
				return MathHelper.floorDouble(value * 32d);
			} else {
				return MathHelper.ceilingDouble(value * 32d);
			}
		default: // SIZE_6
			if(offset > 0) {
				return MathHelper.ceilingDouble(value * 32d);
			} else {
				return MathHelper.floorDouble(value * 32d);
			}
		}
	}
}
