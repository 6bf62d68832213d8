/*
 * canUse first makes a 1-in-50 roll, then checks that the mob is not within 2 blocks of where the
 * last run stopped. It then stores a point from the nearest Path within 14 blocks. start walks at
 * speed 0.3 either straight to the centre of the point's end block or, beyond 16 blocks, to a spot
 * sampled toward it. stop records that end block in lastX and lastZ, so the goal does not start
 * again while the mob stays near it.
 */
package unnamed;

/*
    Normal Move to AI:
	Now and then moves to a nearby point from the world's point finder,
	unless it is daytime without rain or it is thundering.
*/

public class VillagerMoveGoal extends Goal
{
    private PathfindingMob mob;
    private MovingPoint target;
    private int lastX;
    private int lastZ;

    public VillagerMoveGoal(PathfindingMob entitycreature)
    {
        // -1 in lastX marks that there is no previous destination, which skips the nearness check
        // in canUse.
        lastX = -1;
        lastZ = -1;
        mob = entitycreature;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // && binds tighter than ||, so the goal is blocked on clear days and whenever it thunders;
        // it can run at night or in daytime rain without thunder.
        if(mob.worldObj.isDaytime() && !mob.worldObj.isRaining() || mob.worldObj.worldInfo.thundering)
        {
            return false;
        }
        if(mob.getRandom().nextInt(50) != 0)
        {
            return false;
        }
        if(lastX != -1 && mob.getDistanceSq(lastX, mob.posY, lastZ) < 4D)
        {
            return false;
        }
        Path pathentity = mob.worldObj.villageManager.getNearestVillage(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ), 14);
        if(pathentity == null)
        {
            return false;
        }
        target = pathentity.getPointAt(MathHelper.floorDouble(mob.posX), MathHelper.floorDouble(mob.posY), MathHelper.floorDouble(mob.posZ));
        return target != null;
    }

    @Override
    public boolean canContinueToUse()
    {
        return !mob.getNavigator().isFinished();
    }

    @Override
    public void start()
    {
        lastX = -1;
        // 256 is 16 squared; if the sampled spot is null, start issues no movement.
        if(mob.getDistanceSq(target.getEndX(), target.y, target.getEndZ()) > 256D)
        {
            Vec3 vector3d = PositionSampler.findSpotFrom(mob, 14, 3, mob.worldObj.getWorldVec3Pool().getVecFromPool(target.getEndX() + 0.5D, target.getY(), target.getEndZ() + 0.5D));
            if(vector3d != null)
            {
                mob.getNavigator().moveTo(vector3d.xCoord, vector3d.yCoord, vector3d.zCoord, 0.3F);
            }
        } else
        {
            mob.getNavigator().moveTo(target.getEndX() + 0.5D, target.getY(), target.getEndZ() + 0.5D, 0.3F);
        }
        return;
    }

    @Override
    public void stop()
    {
        lastX = target.getEndX();
        lastZ = target.getEndZ();
        target = null;
    }
}
