/*
 * Orders chunk renderers by the squared distance of their centres from an entity's position taken
 * at construction, nearest first in an ascending sort.
 */
package unnamed;

import java.util.Comparator;

/**
 * A chunk renderer comparator that computes distance with an offset
 * 
 */
public class OffsetDistanceComparator implements Comparator
{
    private double offsetX;
    private double offsetY;
    private double offsetZ;

    public OffsetDistanceComparator(Entity entity)
    {
        // The position is stored negated so that adding it gives centre minus entity; later
        // movement of the entity is not seen.
        offsetX = -entity.posX;
        offsetY = -entity.posY;
        offsetZ = -entity.posZ;
    }

    /**
     * Scaling by 1024 keeps small differences: 0.01 becomes 10, but 0.0005 truncates to 0, and the
     * int cast saturates on huge differences.
     */
    public int compareDistance(ChunkRenderer2 lhs, ChunkRenderer2 rhs)
    {
        double first_x = lhs.centerX + offsetX;
        double first_y = lhs.centerY + offsetY;
        double first_z = lhs.centerZ + offsetZ;
        double second_x = rhs.centerX + offsetX;
        double second_y = rhs.centerY + offsetY;
        double second_z = rhs.centerZ + offsetZ;

        // difference of the squared distances, scaled before truncation
        return (int)((first_x * first_x + first_y * first_y + first_z * first_z - (second_x * second_x + second_y * second_y + second_z * second_z)) * 1024D);
    }
    
    public int compare(Object one, Object two)
    {
        return compareDistance((ChunkRenderer2)one, (ChunkRenderer2)two);
    }
}
