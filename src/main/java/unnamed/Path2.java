package unnamed;

/**
 * Fixed points with a cursor. length may be set below the array size to cut the path short; index
 * is not bounded by it.
 */
public class Path2
{
    /** Contains the points in this path */
    private final PathPoint[] points;
    /** Current point index */
    private int index;
    /** The number of PathPoints in the path */
    private int length;

    public Path2(PathPoint[] pathpointsIn)
    {
        this.points = pathpointsIn;
        this.length = pathpointsIn.length;
    }

    /**
     * Increment the index
     */
    public void advance()
    {
        ++this.index;
    }

    /**
     * Returns true if the index has reached the end of the path
     */
    public boolean isDone()
    {
        // The path is done once the cursor reaches length, not the array size.
        return this.index >= this.length;
    }

    public PathPoint getEndNode()
    {
        // Null for an empty path.
        if(this.length > 0)
        	return this.points[this.length - 1];
        
        return null;
    }
    
    public PathPoint getNode(int nodeIndex)
    {
       return this.points[nodeIndex];
    }
    
    public int getLength()
    {
    	return this.length;
    }
    
    public void setLength(int newLength)
    {
    	this.length = newLength;
    }

    public int getIndex()
    {
     	return this.index;
    }
    
    public void setIndex(int newIndex)
    {
     	this.index = newIndex;
    }

    
    public Vec3 getCurrentPos(Entity entityIn)
    {
        return this.getPosition(entityIn, this.index);
    }

    public Vec3 getPosition(Entity entityIn, int pointIndex)
    {
        // Centers the entity on its box. Width 0.6 gives (int)1.6 = 1, an offset of 0.5. Width 2
        // gives 3 * 0.5 = 1.5. y is the block's floor.
        double d2 = (double)this.points[pointIndex].x + (double)((int)(entityIn.width + 1.0F)) * 0.5D;
        double d3 = (double)this.points[pointIndex].y;
        double d4 = (double)this.points[pointIndex].z + (double)((int)(entityIn.width + 1.0F)) * 0.5D;
        return entityIn.worldObj.getWorldVec3Pool().getVecFromPool(d2, d3, d4);
    }

    /**
     * Returns true if the EntityPath are the same. Non instance related equals.
     */
    public boolean isSamePath(Path2 pathentityIn)
    {
       if (pathentityIn == null)
        {
           return false;
        }
        else if (pathentityIn.points.length != this.points.length)
        {
           return false;
        }
        else
        {
           for (int i = 0; i < this.points.length; ++i)
           {
              if (this.points[i].x != pathentityIn.points[i].x || this.points[i].y != pathentityIn.points[i].y || this.points[i].z != pathentityIn.points[i].z)
              {
                 return false;
              }
           }

           return true;
        }
    }

    /**
     * Returns true if the final point of the path is at the given position's x and z
     */
    public boolean isEndAt(Vec3 position)
    {
        PathPoint pathpoint = this.getEndNode();
        // BlockPos2 coordinates are truncated toward zero and only x and z are compared.
        return pathpoint == null ? false : pathpoint.x == (int)position.xCoord && pathpoint.z == (int)position.zCoord;
    }
}
