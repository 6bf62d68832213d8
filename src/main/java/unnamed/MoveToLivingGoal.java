package unnamed;

// Goal: Move to a spot picked relative to the mob's getPosition(), unless isRiding() is set

public class MoveToLivingGoal extends Goal
{
    private PathfindingMob mob;
    private double wantedX;
    private double wantedZ;
    private double wantedY;
    private float speed;

    public MoveToLivingGoal(PathfindingMob creature, float f)
    {
        mob = creature;
        speed = f;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // There is no random roll, so whenever the mob is not riding, this goal can start on every
        // check.
        if(mob.isRiding())
        {
            return false;
        }
        BlockPos2 blockcoords = mob.getPosition();
        // The point passed in is the mob's own block position.
        Vec3 vector3d = PositionSampler.findSpotFrom(mob, 16, 7, mob.worldObj.getWorldVec3Pool().getVecFromPool(blockcoords.x, blockcoords.y, blockcoords.z));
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
