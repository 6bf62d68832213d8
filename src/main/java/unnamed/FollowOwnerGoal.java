package unnamed;

public class FollowOwnerGoal extends Goal
{
    Creeper tamed;
    EntityLivingBase ownerTarget;

    public FollowOwnerGoal(Creeper tameable)
    {
        tamed = tameable;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        EntityLivingBase mob = tamed.getAttackTarget();
        // Runs while the timer is positive or the attack target is within 3 blocks (9 squared).
        return tamed.getTimer() > 0 || mob != null && tamed.getDistanceSqToEntity(mob) < 9D;
    }

    @Override
    public void start()
    {
        tamed.getNavigator().clearPath();
        // The target is read once at start; later changes to the attack target are not picked up.
        ownerTarget = tamed.getAttackTarget();
    }

    @Override
    public void stop()
    {
        ownerTarget = null;
    }

    @Override
    public void tick()
    {
        if(ownerTarget == null)
        {
            tamed.setFollowState(-1);
            return;
        }
        // The follow state is -1 with no target, beyond 7 blocks (49 squared) or out of sight, and
        // 1 otherwise.
        if(tamed.getDistanceSqToEntity(ownerTarget) > 49D)
        {
            tamed.setFollowState(-1);
            return;
        }
        if(!tamed.getSenses().canSee(ownerTarget))
        {
            tamed.setFollowState(-1);
            return;
        } else
        {
            tamed.setFollowState(1);
            return;
        }
    }
}
