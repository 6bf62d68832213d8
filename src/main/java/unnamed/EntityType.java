/*
 * Each constant carries a base entity class, a spawn limit, a block behavior and two flags, all
 * fixed at construction and exposed by plain getters; getAll hands out a clone of values(), so
 * writing into the returned array leaves later calls unaffected.
 */
package unnamed;

/**
 * Each constant ties a base entity class to a spawn limit, a block behavior and two flags.
 * getMaterial returns the block behavior.
 */
public enum EntityType
{
    monster(FilterableTarget.class, 70, BlockBehavior.fullyOpaque, false, false),
    creature(BreedableAnimal.class, 10, BlockBehavior.fullyOpaque, true, true),
    ambient(AbstractMobGoalBase.class, 15, BlockBehavior.fullyOpaque, true, false),
    /**
     * Spawn limits run 70, 10, 15 and 5; only waterCreature pairs with iceType instead of
     * fullyOpaque, and only creature sets both flags.
     */
    waterCreature(AquaticMob.class, 5, BlockBehavior.iceType, true, false);
    
    //  Field(s).
    private final Class entityClass;
    private final int spawnLimit;
    private final BlockBehavior blockType;
    private final boolean peaceful;
    private final boolean animal;
    
    public static EntityType[] getAll()
    {
        return values().clone();
    }
    
    EntityType(Class entityClass, int spawnLimit, BlockBehavior blockType, boolean peaceful, boolean animal)
    {
        this.entityClass = entityClass;
        this.spawnLimit = spawnLimit;
        this.blockType = blockType;
        this.peaceful = peaceful;
        this.animal = animal;
    }
    
    public Class getEntityClass()
    {
        return entityClass;
    }
    
    public int getSpawnLimit()
    {
        return spawnLimit;
    }
    
    public BlockBehavior getMaterial()
    {
        return blockType;
    }
    
    public boolean isPeaceful()
    {
        return peaceful;
    }
    
    public boolean isAnimal()
    {
        return animal;
    }
}
