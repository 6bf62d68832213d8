/*
 * Keeps PathPoints in an array-backed binary min-heap on fCost, so poll returns the point with the
 * lowest cost. Each point records its slot in heapIndex. add, poll and the sift methods keep that
 * field matching the array, which lets changePriority re-sort a point in place after its cost
 * changes.
 */
package unnamed;

public class PathHeap
{
    /** 
     * the tree-structured heap, it is as if all the leaves are pushed to the left
     */
    private PathPoint[] heap = new PathPoint[1024];
    /** number of items in this heap */
    private int size = 0;

    /**
     * Adds a point to the heap and sorts it into place
     */
    public PathPoint add(PathPoint point)
    {
        if (point.heapIndex >= 0)
        {
            // A point can occupy only one heap slot; adding a point whose heapIndex is 0 or more
            // throws.
            throw new IllegalStateException("OW KNOWS!");
        }

        // A full array doubles in size, 1024 to 2048 and so on.
        if (this.size == this.heap.length)
        {
            PathPoint[] apathpoint = new PathPoint[this.size << 1];
            System.arraycopy(this.heap, 0, apathpoint, 0, this.size);
            this.heap = apathpoint;
        }

        this.heap[this.size] = point;
        point.heapIndex = this.size;
        this.siftUp(this.size++);
        return point;
    }

    public void clear()
    {
        // Only the count is reset; array slots and the points' heapIndex values are left as they
        // were.
        this.size = 0;
    }

    /**
     * The heap must not be empty: with size 0 the decrement gives -1 and the array access throws.
     * The last point moves to the root and sinks, and the returned point gets heapIndex -1.
     */
    public PathPoint poll()
    {
        PathPoint pathpoint = this.heap[0];
        this.heap[0] = this.heap[--this.size];
        this.heap[this.size] = null;

        if (this.size > 0)
        {
            this.siftDown(0);
        }

        pathpoint.heapIndex = -1;
        return pathpoint;
    }

    public void changePriority(PathPoint point, float distanceIn)
    {
        float f = point.fCost;
        point.fCost = distanceIn;

        // The point must already be in the heap; a lower cost can only need moving toward the
        // root, a higher one toward the leaves.
        if (distanceIn < f)
        {
            this.siftUp(point.heapIndex);
        }
        else
        {
            this.siftDown(point.heapIndex);
        }
    }

    /**
     * sort the heap upwards
     */
    private void siftUp(int index)
    {
        PathPoint pathpoint = this.heap[index];
        float f = pathpoint.fCost;

        while (index > 0)
        {
            // The parent of slot n is (n - 1) / 2, so slot 5 has parent 2. Equal costs stop the
            // climb.
            int i = index - 1 >> 1;

            PathPoint pathpoint1 = this.heap[i];

            if (!(f < pathpoint1.fCost))
            {
                break;
            }

            this.heap[index] = pathpoint1;
            pathpoint1.heapIndex = index;
            index = i;
        }

        this.heap[index] = pathpoint;
        pathpoint.heapIndex = index;
    }

    /**
     * sort the heap downwards
     */
    private void siftDown(int index)
    {
        PathPoint pathpoint = this.heap[index];
        float f = pathpoint.fCost;

        while (true)
        {
            // The children of slot n are 2n + 1 and 2n + 2, so slot 2 has 5 and 6. A missing right
            // child counts as infinite, and on a tie the right child is chosen.
            int i = 1 + (index << 1);
            int j = i + 1;

            if (i >= this.size)
            {
                break;
            }

            PathPoint pathpoint1 = this.heap[i];
            float f1 = pathpoint1.fCost;
            PathPoint pathpoint2;
            float f2;

            if (j >= this.size)
            {
                pathpoint2 = null;
                f2 = Float.POSITIVE_INFINITY;
            }
            else
            {
                pathpoint2 = this.heap[j];
                f2 = pathpoint2.fCost;
            }

            if (f1 < f2)
            {
                if (f1 >= f)
                {
                    break;
                }

                this.heap[index] = pathpoint1;
                pathpoint1.heapIndex = index;
                index = i;
            }
            else
            {
                if (f2 >= f)
                {
                    break;
                }

                this.heap[index] = pathpoint2;
                pathpoint2.heapIndex = index;
                index = j;
            }
        }

        this.heap[index] = pathpoint;
        pathpoint.heapIndex = index;
    }

    public boolean isEmpty()
    {
        return this.size == 0;
    }
}
