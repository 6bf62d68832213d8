// Stand-in for the host game's class TrackTargetGoal: only the members this project calls.
package unnamed;

/** Base of the goals that pick the mob's attack target. */
public abstract class TrackTargetGoal extends Goal {
    protected EntityLivingBase mob;
    protected float maxDistance;
    protected boolean checkLineOfSight;
    private boolean onlyNearBy;

    public TrackTargetGoal(EntityLivingBase mob, float maxDistance, boolean checkLineOfSight) {
        this(mob, maxDistance, checkLineOfSight, false);
    }

    public TrackTargetGoal(EntityLivingBase mob, float maxDistance, boolean checkLineOfSight, boolean onlyNearBy) {
        this.mob = mob;
        this.maxDistance = maxDistance;
        this.checkLineOfSight = checkLineOfSight;
        this.onlyNearBy = onlyNearBy;
    }

    public boolean canContinueToUse() {
        EntityLivingBase target = mob.getAttackTarget();
        return isValidTarget(target, false);
    }

    public void start() {}

    public void stop() {
        mob.setAttackTarget(null);
    }

    /** A living target other than the mob, within range and, if asked, in sight. */
    protected boolean isValidTarget(EntityLivingBase target, boolean allowInvulnerable) {
        if (target == null || target == mob || !target.isEntityAlive()) {
            return false;
        }
        if (mob.getDistanceSqToEntity(target) > maxDistance * maxDistance) {
            return false;
        }
        return !checkLineOfSight || mob.getSenses().canSee(target);
    }
}
