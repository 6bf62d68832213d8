/*
 * On about one check in 400, a baby animal spends 1000 ticks either following the nearest other
 * baby animal within 6/3/6 that is not in love, or wandering when there is none. canUse stores
 * that companion in nearest; without one, it proceeds only if PositionSampler finds a spot within
 * 16/3. tick either chases the companion or, each time navigation finishes, samples a new spot and
 * walks there. start sets the following flag only when there is a companion, and stop clears it
 * and forgets the companion.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class FollowMobGoal extends Goal
{
    private BreedableAnimal mob;
    private EntityLivingBase nearest;
    private int timer;
    private float speed;

    public FollowMobGoal(BreedableAnimal animal, float speed)
    {
        mob = animal;
        this.speed = speed;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        if(mob.getAge() >= 0)
        {
            return false;
        }
        if(mob.getRandom().nextInt(400) != 0)
        {
            return false;
        }
        List list = mob.worldObj.getEntitiesWithinAABB(BreedableAnimal.class, mob.boundingBox.expand(6D, 3D, 6D));
        // Because the comparison is <=, a later animal at the same distance replaces an earlier
        // one.
        double d = Double.MAX_VALUE;
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            BreedableAnimal entityanimal = (BreedableAnimal)iterator.next();
            if(entityanimal != mob && !entityanimal.isInLove() && entityanimal.getAge() < 0)
            {
                double d1 = entityanimal.getDistanceSqToEntity(mob);
                if(d1 <= d)
                {
                    d = d1;
                    nearest = entityanimal;
                }
            }
        }
        while(true);
        if(nearest == null)
        {
            // This spot only checks that wandering is possible; it is thrown away, and tick
            // samples fresh spots.
            Vec3 vector3d = PositionSampler.findSpot(mob, 16, 3);
            if(vector3d == null)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canContinueToUse()
    {
        return timer > 0;
    }

    @Override
    public void start()
    {
        if(nearest != null)
        {
            mob.setFollowing(true);
        }
        timer = 1000;
    }

    @Override
    public void stop()
    {
        mob.setFollowing(false);
        nearest = null;
    }

    @Override
    public void tick()
    {
        timer--;
        if(nearest != null)
        {
            // The mob re-paths only beyond squared distance 4, so it stops chasing within 2 blocks
            // of the companion.
            if(mob.getDistanceSqToEntity(nearest) > 4D)
            {
                mob.getNavigator().moveToMob(nearest, speed);
            }
        }
        else if(mob.getNavigator().isFinished())
        {
            Vec3 vector3d = PositionSampler.findSpot(mob, 16, 3);
            if(vector3d == null)
            {
                return;
            } else
            {
                mob.getNavigator().moveTo(vector3d.xCoord, vector3d.yCoord, vector3d.zCoord, speed);
                return;
            }
        }
    }
}
