/*
 * The constructor uses the Visitor both as the attack handler and, cast, as the moving mob, and
 * squares f1 into the range. tick counts how many ticks in a row the target has been visible. It
 * walks toward the target while it is out of range or seen for under 20 ticks, and stands still
 * otherwise. When the attack counter reaches zero and the target is in range and visible, tick
 * calls handle, then restarts the counter at attackInterval; stop resets it to half.
 */
package unnamed;

/*
    Ranged attack AI:
	Keeps close to the attack target and attacks through handle() when it is in range and in sight.
*/

public class RangedBowAttackGoal extends Goal
{
    private final EntityLivingBase rangedMob;
    private final Visitor mob;
    private EntityLivingBase attackTarget;
    private int attackTime;
    private float speed;
    private int seeTime;
    private int attackInterval;
    private float maxDistanceSq;

    public RangedBowAttackGoal(Visitor oe, float f, int i, float f1)
    {
        attackTime = 0;
        seeTime = 0;
        // Any oe that is not a EntityLivingBase is rejected here.
        if(!(oe instanceof EntityLivingBase))
        {
            throw new IllegalArgumentException("ArrowAttackGoal requires EntityLivingBase implements RangedAttackMob");
        } else
        {
            mob = oe;
            rangedMob = (EntityLivingBase)oe;
            speed = f;
            attackInterval = i;
            maxDistanceSq = f1 * f1;
            // The first attack can come after half the interval, e.g. an interval of 60 waits 30
            // ticks.
            attackTime = i / 2;
            setFlags(3);
            return;
        }
    }

    @Override
    public boolean canUse()
    {
        EntityLivingBase entityliving = rangedMob.getAttackTarget();
        if(entityliving == null)
        {
            return false;
        } else
        {
            attackTarget = entityliving;
            return true;
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        // canUse also replaces attackTarget on every check, so the goal moves on to a new attack
        // target without restarting.
        return canUse() || !rangedMob.getNavigator().isFinished();
    }

    @Override
    public void stop()
    {
        attackTarget = null;
        seeTime = 0;
        attackTime = attackInterval / 2;
    }

    @Override
	public void tick()
    {
        double d = rangedMob.getDistanceSq(attackTarget.posX, attackTarget.boundingBox.minY, attackTarget.posZ);
        boolean flag = rangedMob.getSenses().canSee(attackTarget);
        if(flag)
        {
            seeTime++;
        } else
        {
            seeTime = 0;
        }
        if(d > maxDistanceSq || seeTime < 20)
        {
            rangedMob.getNavigator().moveToMob(attackTarget, speed);
        } else
        {
            rangedMob.getNavigator().clearPath();
        }
        rangedMob.getLookHelper().setLookAtEntity(attackTarget, 30F, 30F);
        attackTime = Math.max(attackTime - 1, 0);
        // attackTime stays at zero while the target is out of range or hidden, so handle runs on
        // the first tick when both conditions hold.
        if(attackTime > 0)
        {
            return;
        }
        if(d > maxDistanceSq || !flag)
        {
            return;
        } else
        {
            mob.handle(attackTarget);
            attackTime = attackInterval;
            return;
        }
    }
}
