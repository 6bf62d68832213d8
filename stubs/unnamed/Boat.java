// Stand-in for the host game's class Boat: only the members this project calls.
package unnamed;

public class Boat extends Entity {
    public Boat(World world) {
        super(world);
    }

    public Boat(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y + yOffset, z);
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }
}
