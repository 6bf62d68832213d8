package unnamed;

public class EntityRegistration extends WeightedRandomItem {
    public Class entityClass;
    public int entityId;
    public int trackingRange;

    /**
     * id goes to WeightedRandomItem. entityId is a separate value kept alongside it.
     */
    public EntityRegistration(Class entityClass, int id, int entityId, int trackingRange) {
        super(id);
        this.entityClass = entityClass;
        this.entityId = entityId;
        this.trackingRange = trackingRange;
    }
}
