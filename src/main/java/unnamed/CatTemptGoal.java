package unnamed;

public class CatTemptGoal extends Goal
{
    private IronGolemEntity cat;
    private BreedableAnimal spawnedEntity;
    private int timer;

    public CatTemptGoal(IronGolemEntity entitycat)
    {
        cat = entitycat;
        setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        if(!cat.worldObj.isDaytime())
        {
            return false;
        }
        // Daytime only, on average once in 8000 checks, and only with an BreedableAnimal within 6/2/6.
        if(cat.getRandom().nextInt(8000) != 0)
        {
            return false;
        }
        spawnedEntity = (BreedableAnimal)cat.worldObj.getNearestEntity(BreedableAnimal.class, cat.boundingBox.expand(6D, 2D, 6D), cat);
        return spawnedEntity != null;
    }

    @Override
    public boolean canContinueToUse()
    {
        return timer > 0;
    }

    @Override
    public void start()
    {
        // The rose is held for 400 ticks; stop always clears it.
        timer = 400;
        cat.setHoldingRose(true);
    }

    @Override
    public void stop()
    {
        cat.setHoldingRose(false);
        spawnedEntity = null;
    }

    @Override
    public void tick()
    {
        cat.getLookHelper().setLookAtEntity(spawnedEntity, 30F, 30F);
        timer--;
    }
}
