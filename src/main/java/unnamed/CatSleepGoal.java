/*
 * At night, keeps the mob on a point of the nearest Path within 16 blocks while that point is not
 * enabled and isAhead of the mob, calling the point's tick every tick. start turns off door
 * opening and sun avoidance on the navigator. stop turns both back on and clears the point.
 */
package unnamed;

public class CatSleepGoal extends Goal
{
    private PathfindingMob mob;
    private MovingPoint bed;

    public CatSleepGoal(PathfindingMob mob)
    {
        this.mob = mob;
    }

    @Override
    public boolean canUse()
    {
        if(mob.worldObj.isDaytime())
        {
            return false;
        }
        Path village = mob.worldObj.villageManager.getNearestVillage(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ), 16);
        if(village == null)
        {
            return false;
        }
        bed = village.getPointAt(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ));
        if(bed == null)
        {
            return false;
        }
        // The value from distanceSqAhead must be below 2.25, which is 1.5 squared, for the goal to
        // start.
        return bed.distanceSqAhead(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ)) < 2.25D;
    }

    @Override
    public boolean canContinueToUse()
    {
        if(mob.worldObj.isDaytime())
        {
            return false;
        } else
        {
            return !bed.enabled && bed.isAhead(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posZ));
        }
    }

    @Override
    public void start()
    {
        mob.getNavigator().setCanOpenDoors(false);
        mob.getNavigator().setAvoidSun(false);
    }

    @Override
    public void stop()
    {
        mob.getNavigator().setCanOpenDoors(true);
        mob.getNavigator().setAvoidSun(true);
        bed = null;
    }

    @Override
    public void tick()
    {
        bed.tick();
    }
}
