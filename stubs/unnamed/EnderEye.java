// Stand-in for the host game's class EnderEye: only the members this project calls.
package unnamed;

public class EnderEye extends Entity {
    private double targetX;
    private double targetY;
    private double targetZ;

    public EnderEye(World world) {
        super(world);
    }

    public EnderEye(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
    }

    public void setTarget(double x, int y, double z) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
    }
}
