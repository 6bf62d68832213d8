/*
 * Turns the mob's head toward a nearby entity of watchedClass for a random stretch of ticks.
 * canUse first rolls against chance, which is 0.02 by default. It then finds the closest player
 * or, for other classes, the nearest entity in a box around the mob. The goal continues while that
 * entity lives, stays within lookDistance and lookTime has not run out, and stop drops the stored
 * entity.
 */
package unnamed;

public class LookAtEntityGoal extends Goal {

    private EntityLivingBase mob;
    /**
     * Protected so subclass canUse overrides can choose the entity themselves; tick and
     * canContinueToUse dereference it, so it must be set before the goal starts.
     */
    protected Entity closestEntity;
    private float lookDistance;
    private int lookTime;
    private float chance;
    private Class watchedClass;

    public LookAtEntityGoal(EntityLivingBase mob, Class watchedClass, float lookDistance) {
        this.mob = mob;
        this.watchedClass = watchedClass;
        this.lookDistance = lookDistance;
        this.chance = 0.02F;
        // Flag 2 shares no bit with the flag-1 target goals, so looking can run alongside them.
        this.setFlags(2);
    }

    public LookAtEntityGoal(EntityLivingBase mob, Class watchedClass, float lookDistance, float chance) {
        this.mob = mob;
        this.watchedClass = watchedClass;
        this.lookDistance = lookDistance;
        this.chance = chance;
        this.setFlags(2);
    }

    @Override
    public boolean canUse() {
        // With chance 0.02, about 1 roll in 50 passes; since nextFloat is at least 0, a chance of
        // 0 never passes.
        if (this.mob.getRandom().nextFloat() >= this.chance) {
            return false;
        } else {
            if (this.watchedClass == EntityPlayer.class) {
                this.closestEntity = this.mob.worldObj.getClosestPlayerToEntity(this.mob, this.lookDistance);
            } else {
                this.closestEntity = this.mob.worldObj.getNearestEntity(this.watchedClass, this.mob.boundingBox.expand(this.lookDistance, 3.0D, this.lookDistance), this.mob);
            }

            return this.closestEntity != null;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.closestEntity.isEntityAlive()) {
            return false;
        } else if (this.mob.getDistanceSqToEntity(this.closestEntity) > this.lookDistance * this.lookDistance) {
            return false;
        } else {
            return this.lookTime > 0;
        }
    }

    @Override
    public void start() {
        // nextInt(40) yields 0 to 39, so lookTime lasts 40 to 79 ticks.
        this.lookTime = 40 + this.mob.getRandom().nextInt(40);
    }

    @Override
    public void stop() {
        this.closestEntity = null;
    }

    @Override
    public void tick() {
        // Aims at the watched entity's eye height rather than its feet.
        this.mob.getLookHelper().setLookPosition(this.closestEntity.posX, this.closestEntity.posY + this.closestEntity.getEyeHeight(), this.closestEntity.posZ, 10.0F, this.mob.getVerticalFaceSpeed());
        --this.lookTime;
    }
}
