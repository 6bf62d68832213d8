/*
 * During the day, has the golem hold a rose for 400 ticks while it looks at a nearby
 * BreedableAnimal. canUse stores the nearest animal within 6/2/6 of the golem's bounding box. tick
 * counts the timer down, and stop lowers the rose and forgets the animal.
 */
package unnamed;

public class CatTemptGoal extends Goal
{
    private IronGolemEntity golem;
    private BreedableAnimal nearbyAnimal;
    private int timer;

    public CatTemptGoal(IronGolemEntity golem)
    {
        this.golem = golem;
        setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        if(!golem.worldObj.isDaytime())
        {
            return false;
        }
        // Daytime only, on average once in 8000 checks, and only with an BreedableAnimal within 6/2/6.
        if(golem.getRandom().nextInt(8000) != 0)
        {
            return false;
        }
        nearbyAnimal = (BreedableAnimal)golem.worldObj.getNearestEntity(BreedableAnimal.class, golem.boundingBox.expand(6D, 2D, 6D), golem);
        return nearbyAnimal != null;
    }

    @Override
    public boolean canContinueToUse()
    {
        return timer > 0;
    }

    @Override
    public void start()
    {
        // canContinueToUse ends the goal once tick has brought this 400 down to zero.
        timer = 400;
        golem.setHoldingRose(true);
    }

    @Override
    public void stop()
    {
        golem.setHoldingRose(false);
        nearbyAnimal = null;
    }

    @Override
    public void tick()
    {
        golem.getLookHelper().setLookAtEntity(nearbyAnimal, 30F, 30F);
        timer--;
    }
}
