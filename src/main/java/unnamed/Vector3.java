/*
 * Vector3Source whose x, y and z are final, set once by the constructor and returned unchanged by
 * the getters.
 */
package unnamed;

public class Vector3 implements Vector3Source {

    protected final double x;
    protected final double y;
    protected final double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }
}
