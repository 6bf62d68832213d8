// Stand-in for the host game's class Arrow: only the members this project calls.
package unnamed;

public class Arrow extends Entity implements PositionedCallback {
    public Entity shooter;
    /** 0: cannot be picked up, 1: can be, 2: only by creative players. */
    public int pickup;

    public Arrow(World world) {
        super(world);
    }

    public Arrow(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
    }
}
