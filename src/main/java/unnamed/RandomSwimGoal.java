/*
 * canUse fails while idle time is 100 or more, otherwise passes on about one check in 120, then
 * stores a spot within 10/7 from PositionSampler. start navigates there, and the goal runs until
 * navigation finishes.
 */
package unnamed;

/*
    Random Move AI:
	Now and then moves to a random nearby spot found by PositionSampler.findSpot().
*/

public class RandomSwimGoal extends Goal
{
    private PathfindingMob mob;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float speed;

    public RandomSwimGoal(PathfindingMob mob, float f)
    {
        this.mob = mob;
        speed = f;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // This check comes before the random roll and the sampling, so a mob idle for 100 or more
        // does no sampling.
        if(mob.getIdleTime() >= 100)
        {
            return false;
        }
        if(mob.getRandom().nextInt(120) != 0)
        {
            return false;
        }
        Vec3 vector3d = PositionSampler.findSpot(mob, 10, 7);
        if(vector3d == null)
        {
            return false;
        } else
        {
            wantedX = vector3d.xCoord;
            wantedY = vector3d.yCoord;
            wantedZ = vector3d.zCoord;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        return !mob.getNavigator().isFinished();
    }

    @Override
    public void start()
    {
        mob.getNavigator().moveTo(wantedX, wantedY, wantedZ, speed);
    }
}
