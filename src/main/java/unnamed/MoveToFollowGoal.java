/*
 * Makes a young animal with negative age follow the closest animal of its own class with
 * non-negative age, within 8 blocks horizontally and 4 vertically. It starts only when that animal
 * is at least 3 blocks away and keeps running between 3 and 16 blocks, re-pathing every 10 ticks.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class MoveToFollowGoal extends Goal {

    BreedableAnimal animal;
    BreedableAnimal target;
    float speed;
    private int timer;

    /**
     * No flags are set, so the default 0 shares no bit with any other goal.
     */
    public MoveToFollowGoal(BreedableAnimal animal, float speed) {
        this.animal = animal;
        this.speed = speed;
    }

    @Override
    public boolean canUse() {
        if (this.animal.getAge() >= 0) {
            return false;
        }

        List nearby = this.animal.worldObj.getEntitiesWithinAABB(this.animal.getClass(), this.animal.boundingBox.expand(8.0D, 4.0D, 8.0D));
        BreedableAnimal closest = null;
        double closestDistance = Double.MAX_VALUE;
        Iterator iterator = nearby.iterator();

        while (iterator.hasNext()) {
            BreedableAnimal other = (BreedableAnimal)iterator.next();

            // Only animals of age 0 or more qualify, which also excludes the caller, whose age is
            // negative here.
            if (other.getAge() >= 0) {
                double distance = this.animal.getDistanceSqToEntity(other);

                // With <=, a later candidate at an equal distance replaces an earlier one.
                if (distance <= closestDistance) {
                    closestDistance = distance;
                    closest = other;
                }
            }
        }

        if (closest == null) {
            return false;
        }

        // 9.0 is 3 squared; any closer and the animal does not start following.
        if (closestDistance < 9.0D) {
            return false;
        }

        this.target = closest;

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.target.isEntityAlive()) {
            return false;
        }

        double distance = this.animal.getDistanceSqToEntity(this.target);

        // Squared bounds: 9 and 256 mean 3 to 16 blocks.
        return distance >= 9.0D && distance <= 256.0D;
    }

    @Override
    public void start() {
        // Zero makes the first tick drop to -1 and path at once.
        this.timer = 0;
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        --this.timer;

        if (this.timer > 0) {
            return;
        }

        this.timer = 10;
        this.animal.getNavigator().moveToMob(this.target, this.speed);
    }
}
