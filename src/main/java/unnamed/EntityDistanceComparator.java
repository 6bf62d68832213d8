/*
 * Orders chunk renderers so that, in an ascending sort, chunks not marked visible come before
 * visible ones, and then chunks farther from the entity come before nearer ones, comparing squared
 * distances.
 */
package unnamed;

import java.util.Comparator;

/**
 * A chunk renderer comparator that computes distance to entity
 * 
 */
public class EntityDistanceComparator implements Comparator
{
    private EntityLivingBase origin;

    public EntityDistanceComparator(EntityLivingBase origin)
    {
        this.origin = origin;
    }

    public int compareDistance(ChunkRenderer2 chunkA, ChunkRenderer2 chunkB)
    {
        if(chunkA.visible && !chunkB.visible)
            return 1;

        if(chunkB.visible && !chunkA.visible)
            return -1;

        double distanceA = chunkA.distanceSqTo(origin);
        double distanceB = chunkB.distanceSqTo(origin);

        if(distanceA < distanceB)
            return 1;

        if(distanceA > distanceB)
            return -1;

        // Equal distances fall back to list index, with the higher index placed first.
        return chunkA.listIndex < chunkB.listIndex ? 1 : -1;
    }
    
    public int compare(Object one, Object two)
    {
        return compareDistance((ChunkRenderer2)one, (ChunkRenderer2)two);
    }
}
