/*
 * canUse stores the attack target, requires it within range blocks, and asks PositionSampler for a
 * spot within 16/7 toward the target's position. start sends the mob there at speed. The goal ends
 * when navigation finishes, the target dies or the target leaves range, and stop forgets the
 * target.
 */
package unnamed;

// Moves to a spot toward the attack target while the target is within range
public class MoveToLandGoal extends Goal
{
    private PathfindingMob mob;
    private EntityLivingBase target;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float speed;
    private float range;

    /**
     * f is the navigation speed and f1 the range in blocks, which is compared squared.
     */
    public MoveToLandGoal(PathfindingMob mob, float f, float f1)
    {
        this.mob = mob;
        speed = f;
        range = f1;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        target = mob.getAttackTarget();
        if(target == null)
        {
            return false;
        }
        // The range is compared squared, e.g. range 16 allows squared distances up to 256.
        if(target.getDistanceSqToEntity(mob) > range * range)
        {
            return false;
        }
        Vec3 vector3d = PositionSampler.findSpotFrom(mob, 16, 7, mob.worldObj.getWorldVec3Pool().getVecFromPool(target.posX, target.posY, target.posZ));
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
        return !mob.getNavigator().isFinished() && target.isEntityAlive() && target.getDistanceSqToEntity(mob) < range * range;
    }

    @Override
    public void stop()
    {
        target = null;
    }

    @Override
    public void start()
    {
        mob.getNavigator().moveTo(wantedX, wantedY, wantedZ, speed);
    }

}
