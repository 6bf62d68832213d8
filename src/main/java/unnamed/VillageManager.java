/*
 * Tracks villages by finding door blocks around points reported through addPoint. Each tick
 * advances every village with the shared tick counter, drops villages that report themselves
 * abandoned, scans around at most one queued point, and then gives each newly found door to the
 * first village within reach or to a new village. The counter is stamped into new doors and into
 * known doors seen again. enable is called whenever the village list changes and every 400 ticks.
 * onStart writes the counter and villages to NBT, and onStop reads them back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VillageManager extends ToggleFeature {
	private World world;
	private final List pendingPoints = new ArrayList();
	private final List pendingDoors = new ArrayList();
	private final List villages = new ArrayList();
	private int tick = 0;

	public VillageManager(String name) {
		super(name);
	}

	public VillageManager(World world) {
		super("villages");
		this.world = world;
		enable();
	}

	public void setWorld(World world) {
		this.world = world;
		Iterator iterator = villages.iterator();
		while (iterator.hasNext()) {
			Path village = (Path) iterator.next();
			village.setWorld(world);
		}
	}

	public void addPoint(int x, int y, int z) {
		// The size check runs before adding, so the queue can reach 65 entries; further points are
		// dropped, as are exact duplicates of a queued point.
		if (pendingPoints.size() > 64) {
			return;
		}
		if (!isPendingPoint(x, y, z)) {
			pendingPoints.add(new BlockPos2(x, y, z));
		}
	}

	public void tick() {
		this.tick++;
		Iterator iterator = villages.iterator();
		while (iterator.hasNext()) {
			Path village = (Path) iterator.next();
			village.tick(this.tick);
		}
		// Order matters: the scan and door assignment see only villages that survived removal, and
		// findDoorAt searches those same villages.
		removeFinishedVillages();
		processPendingPoint();
		assignDoors();
		if (this.tick % 400 == 0) {
			enable();
		}
	}

	private void removeFinishedVillages() {
		Iterator iterator = villages.iterator();
		while (iterator.hasNext()) {
			if (((Path) iterator.next()).isAbandoned()) {
				iterator.remove();
				enable();
			}
		}
	}

	public List getVillages() {
		return villages;
	}

	public Path getNearestVillage(int x, int y, int z, int radius) {
		Path nearest = null;
		float nearestDistSq = 3.4028235E+38F;
		Iterator iterator = villages.iterator();
		while (iterator.hasNext()) {
			Path village = (Path) iterator.next();
			float distSq = village.getCenter().distanceSquared(x, y, z);
			if (distSq >= nearestDistSq) {
				continue;
			}
			int reach = radius + village.getRadius();
			// Reach is the query radius plus the village radius, e.g. radius 1 and village radius
			// 32 give 33, so squared distances up to 1089 qualify.
			if (distSq > reach * reach) {
				continue;
			}
			nearest = village;
			nearestDistSq = distSq;
		}
		return nearest;
	}

	private void processPendingPoint() {
		if (pendingPoints.isEmpty()) {
			return;
		}
		BlockPos2 pos = (BlockPos2) pendingPoints.remove(0);
		scanAround(pos);
	}

	private void assignDoors() {
		for (int index = 0; index < pendingDoors.size(); index++) {
			MovingPoint door = (MovingPoint) pendingDoors.get(index);
			boolean assigned = false;
			Iterator villageIterator = villages.iterator();
			while (villageIterator.hasNext()) {
				Path village = (Path) villageIterator.next();
				int distSq = (int) village.getCenter().distanceSquared(door.x, door.y, door.z);
				// The door joins the first village in list order whose radius plus 32 covers it,
				// not the nearest; a village of radius 10 accepts squared distances up to 1764.
				int reach = 32 + village.getRadius();
				if (distSq <= reach * reach) {
					village.addDoor(door);
					assigned = true;
					break;
				}
			}
			if (!assigned) {
				// The new village joins the list at once, so later doors in this same batch are
				// tested against it.
				Path village = new Path(world);
				village.addDoor(door);
				villages.add(village);
				enable();
			}
		}

		pendingDoors.clear();
	}

	private void scanAround(BlockPos2 pos) {
		int rangeX = 16;
		int rangeY = 4;
		int rangeZ = 16;
		// Upper bounds are exclusive, so the box runs from pos.x-16 to pos.x+15 and likewise, 32
		// by 8 by 32 blocks.
		for (int x = pos.x - rangeX; x < pos.x + rangeX; x++) {
			for (int y = pos.y - rangeY; y < pos.y + rangeY; y++) {
				for (int z = pos.z - rangeZ; z < pos.z + rangeZ; z++) {
					if (isDoorBlock(x, y, z)) {
						MovingPoint door = findDoorAt(x, y, z);
						if (door == null) {
							queueDoor(x, y, z);
						} else {
							// A door already queued or owned by a village is not queued again;
							// only its speed field is updated to the current tick.
							door.speed = this.tick;
						}
					}
				}
			}
		}

	}

	private MovingPoint findDoorAt(int x, int y, int z) {
		Iterator pendingIterator = pendingDoors.iterator();

		MovingPoint door;
		while (pendingIterator.hasNext()) {
			door = (MovingPoint) pendingIterator.next();
			// Pending doors match when x and z are equal and y differs by at most 1, so vertically
			// adjacent door blocks resolve to one entry.
			if (door.x == x && door.z == z && Math.abs(door.y - y) <= 1) {
				return door;
			}
		}

		Iterator villageIterator = villages.iterator();
		while (villageIterator.hasNext()) {
			Path village = (Path) villageIterator.next();
			MovingPoint doorPoint = village.getDoorAt(x, y, z);
			if (doorPoint != null) {
				return doorPoint;
			}
		}

		return null;
	}

	// Compares the blocks on both sides of the door to decide which side faces outward.
	private void queueDoor(int x, int y, int z) {
		// Orientation 0 or 2 scans along x, any other value along z; each sky-visible block among
		// the five on a side counts one point for that side.
		int meta = ((BlockDoor) Block.woodDoorBlock).getOrientation(world, x, y, z);
		if (meta != 0 && meta != 2) {
			int score = 0;
			int offset;
			for (offset = -5; offset < 0; offset++) {
				if (world.canBlockSeeSky(x, y, z + offset)) {
					score--;
				}
			}

			for (offset = 1; offset <= 5; offset++) {
				if (world.canBlockSeeSky(x, y, z + offset)) {
					score++;
				}
			}
			// A zero score, including no sky on either side, drops the door until a later scan.
			// Example: 3 sky blocks on +z and 1 on -z give 2, so -2 is passed for z and 0 for x.
			if (score != 0) {
				pendingDoors.add(new MovingPoint(x, y, z, 0, score > 0 ? -2 : 2, this.tick));
			}
		} else {
			int score = 0;
			int offset;
			for (offset = -5; offset < 0; offset++) {
				if (world.canBlockSeeSky(x + offset, y, z)) {
					score--;
				}
			}

			for (offset = 1; offset <= 5; offset++) {
				if (world.canBlockSeeSky(x + offset, y, z)) {
					score++;
				}
			}
			if (score != 0) {
				pendingDoors.add(new MovingPoint(x, y, z, score > 0 ? -2 : 2, 0, this.tick));
			}
		}
	}

	private boolean isPendingPoint(int x, int y, int z) {
		Iterator iterator = pendingPoints.iterator();
		while (iterator.hasNext()) {
			BlockPos2 point = (BlockPos2) iterator.next();
			if (point.x == x && point.y == y && point.z == z) {
				return true;
			}
		}
		return false;
	}

	private boolean isDoorBlock(int x, int y, int z) {
		return world.getBlockId(x, y, z) == Block.woodDoorBlock.blockId;
	}

	@Override
	public void onStop(NbtCompound tag) {
		this.tick = tag.getInt("Tick");
		ListTag villageTags = tag.getList("Villages");
		for (int i = 0; i < villageTags.size(); i++) {
			NbtCompound villageTag = (NbtCompound) villageTags.get(i);
			Path village = new Path();
			village.readFromNbt(villageTag);
			villages.add(village);
		}

	}

	@Override
	public void onStart(NbtCompound tag) {
		tag.putInt("Tick", this.tick);
		ListTag villageTags = new ListTag("Villages");
		Iterator villageIterator = villages.iterator();
		while (villageIterator.hasNext()) {
			Path village = (Path) villageIterator.next();
			NbtCompound villageTag = new NbtCompound("Village");
			village.writeToNbt(villageTag);
			villageTags.add(villageTag);
		}
		tag.putTag("Villages", villageTags);
	}
}
