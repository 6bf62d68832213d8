package unnamed;

// Goal: Move to a random nearby spot while the mob has been hurt by someone or is burning.

public class MoveToTargetGoal extends Goal
{
    private PathfindingMob mob;
    private float speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public MoveToTargetGoal(PathfindingMob mob, float f)
    {
        this.mob = mob;
        speed = f;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        // Starts only when hurt by someone or burning.
        if(mob.getAITarget() == null && !mob.isBurning())
        {
            return false;
        }
        Vec3 target = PositionSampler.findSpot(mob, 5, 4);
        if(target == null)
        {
            return false;
        } else
        {
            targetX = target.xCoord;
            targetY = target.yCoord;
            targetZ = target.zCoord;
            return true;
        }
    }

    @Override
    public void start()
    {
        mob.getNavigator().moveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean canContinueToUse()
    {
        return !mob.getNavigator().isFinished();
    }
}
