/*
 * Holds a fixed integer start point with a horizontal offset (dx, dz) to its end point, plus a
 * mutable speed, an enabled flag and a tick counter. The distance helpers return squared distances
 * to the start or to the end.
 */
package unnamed;

public class MovingPoint
{
    public final int x;
    public final int y;
    public final int z;
    public final int dx;
    public final int dz;
    public int speed;
    public boolean enabled = false;
    private int ticks = 0;


    public MovingPoint(int x, int y, int z, int dx, int dz, int speed)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dz = dz;
        this.speed = speed;
    }


    public int distanceSq(int x, int y, int z)
    {
        int a = x - this.x;
        int b = y - this.y;
        int c = z - this.z;
        return a * a + b * b + c * c;
    }


    public int distanceSqAhead(int x, int y, int z)
    {
        int a = x - this.x - this.dx;
        int b = y - this.y;
        int c = z - this.z - this.dz;
        return a * a + b * b + c * c;
    }


    public int getEndX()
    {
        return this.x + this.dx;
    }


    public int getY()
    {
        return this.y;
    }


    public int getEndZ()
    {
        return this.z + this.dz;
    }


    /**
     * True when the dot product of (x - this.x, z - this.z) with (dx, dz) is not negative. With
     * start x 0, dx 1 and dz 0, x = -1 gives -1 and false, while the start itself gives true.
     */
    public boolean isAhead(int x, int z)
    {
        int a = x - this.x;
        int b = z - this.z;
        return a * this.dx + b * this.dz >= 0;
    }


    public void resetTicks()
    {
        this.ticks = 0;
    }


    public void tick()
    {
        this.ticks++;
    }


    public int getTicks()
    {
        return this.ticks;
    }
}
