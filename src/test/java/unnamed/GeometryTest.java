/*
 * Checks collision boxes, ray hits and chunk keys with small hand-worked numbers, building every
 * object directly and starting no game. The offset tests move one box against another along one
 * axis and expect the move clipped at the facing side, and the ray tests check which face number a
 * segment meets first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Collision boxes, ray hits and the integer position and chunk keys.
 */
public class GeometryTest {

	/**
	 * Compares the printed form of both boxes, so all six bounds must match exactly with no
	 * tolerance.
	 */
	static void assertBox(AxisAlignedBB box, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		assertEquals(box.toString(), AxisAlignedBB.create(minX, minY, minZ, maxX, maxY, maxZ).toString());
	}

	@Test
	public void movesStopAtFacesOfOverlappingBoxes() {
		AxisAlignedBB wall = AxisAlignedBB.create(5, 0, 0, 6, 1, 1);
		AxisAlignedBB mover = AxisAlignedBB.create(3.5, 0, 0, 4.5, 1, 1);
		// The mover's right side is at 4.5 and the wall starts at 5, so a move of +1 is cut to the
		// 0.5 gap; a move of -1 goes away from the wall and is kept whole.
		assertEquals(0.5, wall.calculateXOffset(mover, 1), 0);
		assertEquals(-1, wall.calculateXOffset(mover, -1), 0);
		// Raised by one, the mover no longer overlaps the wall in y, so nothing clips the move.
		assertEquals(1, wall.calculateXOffset(mover.offset(0, 1, 0), 1), 0);
		// Moving left from 3.25 toward a box ending at 3 is cut to -0.25.
		assertEquals(-0.25, AxisAlignedBB.create(0, 0, 0, 3, 1, 1).calculateXOffset(AxisAlignedBB.create(3.25, 0, 0, 4, 1, 1), -1), 0);

		AxisAlignedBB floor = AxisAlignedBB.create(0, 0, 0, 1, 1, 1);
		// Falling 2 from a bottom of 1.5 onto a top at 1 is cut to -0.5.
		assertEquals(-0.5, floor.calculateYOffset(AxisAlignedBB.create(0.5, 1.5, 0.5, 1.5, 2.5, 1.5), -2), 0);
		// This mover only touches the floor at x = 1, which doesn't count as overlap, so the full
		// -2 is kept.
		assertEquals(-2, floor.calculateYOffset(AxisAlignedBB.create(1, 1.5, 0, 2, 2.5, 1), -2), 0);
		// Moving +3 along z from a side at -0.25 toward one at 0 is cut to 0.25.
		assertEquals(0.25, floor.calculateZOffset(AxisAlignedBB.create(0, 0, -1.25, 1, 1, -0.25), 3), 0);

		assertTrue(floor.intersects(AxisAlignedBB.create(0.9, 0.9, 0.9, 2, 2, 2)));
		// Boxes that only share the face x = 1 don't intersect, and a point on that face is not
		// inside.
		assertFalse(floor.intersects(AxisAlignedBB.create(1, 0, 0, 2, 1, 1)));
		assertFalse(floor.isVecInside(new Vec3(1, 0.5, 0.5)));
		assertTrue(floor.isVecInside(new Vec3(0.5, 0.5, 0.5)));
	}

	@Test
	public void boxesGrowShrinkAndShift() {
		AxisAlignedBB box = AxisAlignedBB.create(0, 0, 0, 1, 2, 3);
		// expandTowards moves only the side in the direction of each sign, so -0.5 lowers minX and
		// +1 raises maxY.
		assertBox(box.expandTowards(-0.5, 1, 0), -0.5, 0, 0, 1, 3, 3);
		assertBox(box.expand(1, 0, 0.5), -1, 0, -0.5, 2, 2, 3.5);
		assertBox(box.contract(0.25, 0.5, 1), 0.25, 0.5, 1, 0.75, 1.5, 2);
		assertBox(box.offset(1, 1, 1), 1, 1, 1, 2, 3, 4);
		// offset returns a new box and leaves the original unchanged.
		assertBox(box, 0, 0, 0, 1, 2, 3);
		// The edges are 1, 2 and 3, so the average is 6 / 3 = 2.
		assertEquals(2, box.getAverageEdgeLength(), 0);
		// Unlike offset, move changes the box itself, as the next check shows.
		assertBox(box.move(1, 0, 0), 1, 0, 0, 2, 2, 3);
		assertBox(box, 1, 0, 0, 2, 2, 3);
	}

	@Test
	public void rayHitsTheNearestFace() {
		AxisAlignedBB box = AxisAlignedBB.create(0, 0, 0, 1, 1, 1);
		MovingObjectPosition west = box.calculateIntercept(new Vec3(-1, 0.5, 0.5), new Vec3(2, 0.5, 0.5));
		// Face numbers: 0 bottom, 1 top, 2 and 3 the low and high z sides, 4 and 5 the low and
		// high x sides; a ray from -x meets face 4 at x = 0.
		assertEquals(4, west.sideHit);
		assertEquals(0, west.hitVec.xCoord, 1e-9);
		assertEquals(5, box.calculateIntercept(new Vec3(2, 0.5, 0.5), new Vec3(-1, 0.5, 0.5)).sideHit);
		assertEquals(1, box.calculateIntercept(new Vec3(0.5, 3, 0.5), new Vec3(0.5, -3, 0.5)).sideHit);
		assertEquals(0, box.calculateIntercept(new Vec3(0.5, -3, 0.5), new Vec3(0.5, 3, 0.5)).sideHit);
		assertEquals(2, box.calculateIntercept(new Vec3(0.5, 0.5, -1), new Vec3(0.5, 0.5, 0.5)).sideHit);
		// The segment ends inside the box, at z 0.5, and still hits the high z face on its way in.
		assertEquals(3, box.calculateIntercept(new Vec3(0.2, 0.5, 4), new Vec3(0.2, 0.5, 0.5)).sideHit);
		assertNull(box.calculateIntercept(new Vec3(-1, 2, 0.5), new Vec3(2, 2, 0.5)));
		// A segment that stops before reaching the box gives null even though its line would cross
		// it.
		assertNull(box.calculateIntercept(new Vec3(-3, 0.5, 0.5), new Vec3(-2, 0.5, 0.5)));
		// A ray running along the top edge, y = 1, still counts as hitting the low x face.
		assertEquals(4, box.calculateIntercept(new Vec3(-1, 1, 0.5), new Vec3(1, 1, 0.5)).sideHit);
	}

	@Test
	public void chunkKeysKeepTheSignOfBothCoordinates() {
		// x fills the low 32 bits and z the high 32, so x = -1 becomes FFFFFFFF in the low half
		// without spilling its sign into z's 2 above it.
		assertEquals(0x00000002FFFFFFFFL, ChunkPos.packXZ(-1, 2));
		assertEquals(0xFFFFFFFF00000003L, ChunkPos.packXZ(3, -1));
	}
}
