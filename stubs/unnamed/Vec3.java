// Stand-in for the host game's class Vec3: only the members this project calls.
package unnamed;

public class Vec3 {

    public double xCoord;
    public double yCoord;
    public double zCoord;

    public Vec3(double x, double y, double z) {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    public static Vec3 create(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public Vec3 addVector(double x, double y, double z) {
        return new Vec3(this.xCoord + x, this.yCoord + y, this.zCoord + z);
    }

    /**
     * The vector scaled to length 1; a vector of (almost) no length gives the zero vector.
     */
    public Vec3 normalize() {
        double length = Math.sqrt(this.xCoord * this.xCoord + this.yCoord * this.yCoord + this.zCoord * this.zCoord);
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.xCoord / length, this.yCoord / length, this.zCoord / length);
    }

    public double dotProduct(Vec3 other) {
        return this.xCoord * other.xCoord + this.yCoord * other.yCoord + this.zCoord * other.zCoord;
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt(this.distanceSquaredTo(other));
    }

    public double distanceSquaredTo(Vec3 other) {
        return this.distanceSquaredTo(other.xCoord, other.yCoord, other.zCoord);
    }

    public double distanceSquaredTo(double x, double y, double z) {
        double dx = x - this.xCoord;
        double dy = y - this.yCoord;
        double dz = z - this.zCoord;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * The point of the segment from this vector to other whose X is the given value; null when
     * the segment does not reach it or runs parallel to it.
     */
    public Vec3 getIntermediateWithXValue(Vec3 other, double x) {
        double dx = other.xCoord - this.xCoord;

        if(dx * dx < 1.0E-7D) {
            return null;
        }

        double t = (x - this.xCoord) / dx;
        return t >= 0.0D && t <= 1.0D ? this.pointAt(other, t) : null;
    }

    public Vec3 getIntermediateWithYValue(Vec3 other, double y) {
        double dy = other.yCoord - this.yCoord;

        if(dy * dy < 1.0E-7D) {
            return null;
        }

        double t = (y - this.yCoord) / dy;
        return t >= 0.0D && t <= 1.0D ? this.pointAt(other, t) : null;
    }

    public Vec3 getIntermediateWithZValue(Vec3 other, double z) {
        double dz = other.zCoord - this.zCoord;

        if(dz * dz < 1.0E-7D) {
            return null;
        }

        double t = (z - this.zCoord) / dz;
        return t >= 0.0D && t <= 1.0D ? this.pointAt(other, t) : null;
    }

    private Vec3 pointAt(Vec3 other, double t) {
        return new Vec3(this.xCoord + (other.xCoord - this.xCoord) * t, this.yCoord + (other.yCoord - this.yCoord) * t, this.zCoord + (other.zCoord - this.zCoord) * t);
    }
}
