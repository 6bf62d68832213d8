package unnamed;

// Goal: Move to a spot picked toward the mob's home, while the mob is outside its home area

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
        // There is no random roll, so whenever the mob is outside its home area, this goal can start
        // on every check.
        if(mob.isWithinHomeDistance(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ)))
        {
            return false;
        }
        BlockPos2 blockcoords = mob.getHomePosition();
        // The point passed in is the mob's home position.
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
