/*
 * Weighted entry tying an entity class to a minimum and maximum group count, with the weight
 * passed to the WeightedRandomItem superclass.
 */
package unnamed;

public class EntityRegistration extends WeightedRandomItem {
    public Class entityClass;
    public int minGroupCount;
    public int maxGroupCount;

    public EntityRegistration(Class entityClass, int weight, int minGroupCount, int maxGroupCount) {
        super(weight);
        this.entityClass = entityClass;
        this.minGroupCount = minGroupCount;
        this.maxGroupCount = maxGroupCount;
    }
}
