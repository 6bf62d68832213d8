/*
 * Sets the creeper's follow state from its attack target. The goal starts when the creeper's timer
 * is positive or the target is within 3 blocks (squared 9), and start clears the path. Each tick
 * then sets state 1 while the target remembered at start is within 7 blocks and visible, and -1
 * otherwise.
 */
package unnamed;

public class FollowOwnerGoal extends Goal
{
    Creeper creeper;
    EntityLivingBase target;

    public FollowOwnerGoal(Creeper creeper)
    {
        this.creeper = creeper;
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        EntityLivingBase attackTarget = creeper.getAttackTarget();
        return creeper.getTimer() > 0 || attackTarget != null && creeper.getDistanceSqToEntity(attackTarget) < 9D;
    }

    @Override
    public void start()
    {
        creeper.getNavigator().clearPath();
        target = creeper.getAttackTarget();
    }

    @Override
    public void stop()
    {
        target = null;
    }

    @Override
    public void tick()
    {
        if(target == null)
        {
            creeper.setFollowState(-1);
            return;
        }
        // 49 is 7 squared, a wider radius than the 3-block start condition.
        if(creeper.getDistanceSqToEntity(target) > 49D)
        {
            creeper.setFollowState(-1);
            return;
        }
        if(!creeper.getSenses().canSee(target))
        {
            creeper.setFollowState(-1);
            return;
        } else
        {
            creeper.setFollowState(1);
            return;
        }
    }
}
