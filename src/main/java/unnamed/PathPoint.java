/*
 * Represents one block-grid node of a path search. It holds fixed x, y and z with a precomputed
 * hash, plus search state (heap slot, costs, parent link, closed flag) that PathFinder2 and
 * PathHeap update.
 */
package unnamed;

public class PathPoint
{
    public final int x;
    public final int y;
    public final int z;
    private final int hash;
    /**
     * -1 means not in a PathHeap; otherwise it is the point's slot there.
     */
    int heapIndex = -1;
    float gCost;
    float hCost;
    float fCost;
    PathPoint parent;
    public boolean closed = false;

    public PathPoint(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = computeHash(x, y, z);
    }

    public static int computeHash(int x, int y, int z)
    {
        // y keeps only its low 8 bits, so y 10 and y 266 share a hash; equals therefore also
        // compares x, y and z.
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
    }

    public float distanceTo(PathPoint pp)
    {
        float f = (float)(pp.x - this.x);
        float f1 = (float)(pp.y - this.y);
        float f2 = (float)(pp.z - this.z);
        return MathHelper.sqrt(f * f + f1 * f1 + f2 * f2);
    }

    public float distanceSqTo(PathPoint pp)
    {
        float f = (float)(pp.x - this.x);
        float f1 = (float)(pp.y - this.y);
        float f2 = (float)(pp.z - this.z);
        return f * f + f1 * f1 + f2 * f2;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof PathPoint)
        {
            PathPoint pathpoint = (PathPoint)other;
            return this.hash == pathpoint.hash && this.x == pathpoint.x && this.y == pathpoint.y && this.z == pathpoint.z;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        return this.hash;
    }

    public boolean isInHeap()
    {
        return this.heapIndex >= 0;
    }

    @Override
    public String toString()
    {
        return this.x + ", " + this.y + ", " + this.z;
    }
}
