// Stand-in for the host game's class Path: only the members this project calls.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A village: its doors, the centre and radius they span, the villagers counted inside, and who
 * hurt one of them in the last 300 ticks.
 */
public class Path {
    private World world;
    private final List doors = new ArrayList();
    private final List aggressors = new ArrayList();
    private final BlockPos2 center = new BlockPos2(0, 0, 0);
    private int radius;
    private int tick;
    private int lastDoorTick;
    private int villagerCount;

    public Path() {
    }

    public Path(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Records the time, recounts the villagers inside the radius and forgets the aggressors that
     * died or have not struck for 300 ticks.
     */
    public void tick(int tick) {
        this.tick = tick;
        villagerCount = getVillagers().size();
        for (Iterator it = aggressors.iterator(); it.hasNext();) {
            VillageAttachment aggressor = (VillageAttachment) it.next();
            if (!aggressor.kind.isEntityAlive() || tick - aggressor.priority > 300) {
                it.remove();
            }
        }
    }

    /** Remembers who hurt a villager, and when. */
    public void addAggressor(EntityLivingBase attacker) {
        for (Iterator it = aggressors.iterator(); it.hasNext();) {
            VillageAttachment aggressor = (VillageAttachment) it.next();
            if (aggressor.kind == attacker) {
                aggressor.priority = tick;
                return;
            }
        }
        aggressors.add(new VillageAttachment(this, attacker, tick));
    }

    private List getVillagers() {
        if (world == null) {
            return new ArrayList();
        }
        return world.getEntitiesWithinAABB(Villager.class, AxisAlignedBB.create(center.x - radius, center.y - 4, center.z - radius, center.x + radius, center.y + 4, center.z + radius));
    }

    public List getPoints() {
        return doors;
    }

    public int getDoorCount() {
        return doors.size();
    }

    public BlockPos2 getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getVillagerCount() {
        return villagerCount;
    }

    public int getTicksSinceLastDoor() {
        return tick - lastDoorTick;
    }

    public boolean isAbandoned() {
        return doors.isEmpty();
    }

    public boolean isValid() {
        return !doors.isEmpty();
    }

    public boolean isInRange(int x, int y, int z) {
        return center.distanceSquared(x, y, z) < (float) (radius * radius);
    }

    /**
     * Adds a door and moves the centre to the mean door position; the radius reaches the farthest
     * door.
     */
    public void addDoor(MovingPoint door) {
        doors.add(door);
        lastDoorTick = tick;
        int sumX = 0;
        int sumY = 0;
        int sumZ = 0;
        for (Iterator it = doors.iterator(); it.hasNext();) {
            MovingPoint point = (MovingPoint) it.next();
            sumX += point.x;
            sumY += point.y;
            sumZ += point.z;
        }
        center.x = sumX / doors.size();
        center.y = sumY / doors.size();
        center.z = sumZ / doors.size();
        int farthest = 0;
        for (Iterator it = doors.iterator(); it.hasNext();) {
            MovingPoint point = (MovingPoint) it.next();
            farthest = Math.max(farthest, point.distanceSq(center.x, center.y, center.z));
        }
        radius = (int) Math.ceil(Math.sqrt(farthest));
    }

    /** The door at x, y, z, either of its two blocks. */
    public MovingPoint getDoorAt(int x, int y, int z) {
        for (Iterator it = doors.iterator(); it.hasNext();) {
            MovingPoint point = (MovingPoint) it.next();
            if (point.x == x && Math.abs(point.y - y) <= 1 && point.z == z) {
                return point;
            }
        }
        return null;
    }

    /**
     * The door nearest to x, y, z, or null when there is none.
     */
    public MovingPoint getPointAt(int x, int y, int z) {
        MovingPoint nearest = null;
        int best = Integer.MAX_VALUE;
        for (Iterator it = doors.iterator(); it.hasNext();) {
            MovingPoint point = (MovingPoint) it.next();
            int distance = point.distanceSq(x, y, z);
            if (distance < best) {
                best = distance;
                nearest = point;
            }
        }
        return nearest;
    }

    /** The aggressor nearest to the golem that guards the village, or null. */
    public EntityLivingBase findNearestVillager(Entity from) {
        EntityLivingBase nearest = null;
        double best = Double.MAX_VALUE;
        for (Iterator it = aggressors.iterator(); it.hasNext();) {
            EntityLivingBase aggressor = ((VillageAttachment) it.next()).kind;
            double distance = aggressor.getDistanceSqToEntity(from);
            if (distance < best) {
                best = distance;
                nearest = aggressor;
            }
        }
        return nearest;
    }

    /** Any one of the aggressors, or null. */
    public EntityLivingBase findRandomVillager(Entity from) {
        if (aggressors.isEmpty()) {
            return null;
        }
        return ((VillageAttachment) aggressors.get(from.getRandom().nextInt(aggressors.size()))).kind;
    }

    public void readFromNbt(NbtCompound tag) {
        tick = tag.getInt("Tick");
        ListTag list = tag.getList("Doors");
        for (int i = 0; i < list.size(); ++i) {
            NbtCompound door = (NbtCompound) list.get(i);
            addDoor(new MovingPoint(door.getInt("X"), door.getInt("Y"), door.getInt("Z"), door.getInt("DX"), door.getInt("DZ"), door.getInt("Speed")));
        }
        lastDoorTick = tag.getInt("LastDoorTick");
    }

    public void writeToNbt(NbtCompound tag) {
        tag.putInt("Tick", tick);
        tag.putInt("LastDoorTick", lastDoorTick);
        ListTag list = new ListTag("Doors");
        for (Iterator it = doors.iterator(); it.hasNext();) {
            MovingPoint point = (MovingPoint) it.next();
            NbtCompound door = new NbtCompound("Door");
            door.putInt("X", point.x);
            door.putInt("Y", point.y);
            door.putInt("Z", point.z);
            door.putInt("DX", point.dx);
            door.putInt("DZ", point.dz);
            door.putInt("Speed", point.speed);
            list.add(door);
        }
        tag.putTag("Doors", list);
    }
}
