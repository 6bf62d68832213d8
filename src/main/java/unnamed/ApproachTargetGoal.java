/*
 * Goal that launches the mob at its attack target. canUse picks the target and checks range,
 * ground contact and a one-in-five roll. start then sets the leap velocity once. The goal keeps
 * running only while the mob is off the ground, so it ends when the mob lands.
 */
package unnamed;

/*
 * Makes the mob leap towards its attack target when it stands on the ground
 * between 2 and 4 blocks away from it.
 */
public class ApproachTargetGoal extends Goal {

    EntityLivingBase mob;
    EntityLivingBase target;
    float leapMotionY;

    public ApproachTargetGoal(EntityLivingBase entity, float leapMotionY) {
        this.mob = entity;
        this.leapMotionY = leapMotionY;

        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getAttackTarget();
        if (this.target == null) {
            return false;
        }

        double distanceSq = this.mob.getDistanceSqToEntity(this.target);

        // Both bounds are squared distances.
        if (distanceSq < 4.0D || distanceSq > 16.0D) {
            return false;
        }

        if (!this.mob.onGround) {
            return false;
        }

        return this.mob.getRandom().nextInt(5) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.onGround;
    }

    @Override
    public void start() {
        double dx = this.target.posX - this.mob.posX;
        double dz = this.target.posZ - this.mob.posZ;

        float distance = MathHelper.sqrtDouble((dx * dx) + (dz * dz));

        // Adds a unit horizontal vector scaled by 0.4 (0.5 × 0.8), plus 20% of the current motion.
        // For example, a target 3 blocks due east with zero motion gives motionX += 0.4 and
        // motionZ += 0.
        this.mob.motionX += (dx / distance * 0.5D * 0.8F) + (this.mob.motionX * 0.2F);
        this.mob.motionZ += (dz / distance * 0.5D * 0.8F) + (this.mob.motionZ * 0.2F);

        // Vertical speed is replaced, not added, so every leap starts from the same upward speed
        // whatever the mob was doing.
        this.mob.motionY = this.leapMotionY;
    }
}
