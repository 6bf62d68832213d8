/*
 * Makes a baby BreedableAnimal (negative age) look at a nearby iron golem that is holding a rose
 * during the day, and at a random moment walk to it. canUse picks the first golem within 6/2/6
 * whose rose counter is positive, and the goal runs while that counter stays positive. start
 * chooses the moment and stops the golem's navigation so it stays in place.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class FollowBabyGoal extends Goal
{
    private BreedableAnimal owner;
    private IronGolemEntity target;
    private int timer;
    private boolean reached = false;

    public FollowBabyGoal(BreedableAnimal animal)
    {
        owner = animal;
        setFlags(3);
    }

    @Override
    public boolean canUse()
    {
        if(owner.getAge() >= 0)
        {
            return false;
        }
        if(!owner.worldObj.isDaytime())
        {
            return false;
        }
        List list = owner.worldObj.getEntitiesWithinAABB(IronGolemEntity.class, owner.boundingBox.expand(6D, 2D, 6D));
        if(list.isEmpty())
        {
            return false;
        }
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            IronGolemEntity golem = (IronGolemEntity)iterator.next();
            if(golem.getHoldRoseTicks() > 0)
            {
                target = golem;
                break;
            }
        }
        while(true);
        return target != null;
    }

    @Override
    public boolean canContinueToUse()
    {
        return target.getHoldRoseTicks() > 0;
    }

    @Override
    public void start()
    {
        // A value from 0 to 319, compared against the golem's remaining rose ticks in tick.
        timer = owner.getRandom().nextInt(320);
        reached = false;
        target.getNavigator().clearPath();
    }

    @Override
    public void stop()
    {
        target = null;
        owner.getNavigator().clearPath();
    }

    @Override
    public void tick()
    {
        owner.getLookHelper().setLookAtEntity(target, 30F, 30F);
        // The walk begins on the tick when the golem's rose counter equals timer, and reached
        // stays true from then on.
        if(target.getHoldRoseTicks() == timer)
        {
            owner.getNavigator().moveToMob(target, 0.15F);
            reached = true;
        }
        // Once the walk has begun and the animal is within 2 blocks (squared 4), it makes the
        // golem lower the rose and stops its own navigation.
        if(reached && owner.getDistanceSqToEntity(target) < 4D)
        {
            target.setHoldingRose(false);
            owner.getNavigator().clearPath();
        }
    }
}
