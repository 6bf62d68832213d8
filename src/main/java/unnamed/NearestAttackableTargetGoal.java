/*
 * Picks the closest valid target of targetClass around the mob and sets it as the attack target.
 * canUse first passes a 1-in-chance roll, which is skipped when chance is 0 or less. For players
 * it asks the world for the closest player within maxDistance. For other classes it gathers
 * entities in a box that the predicate filters, sorts them nearest first and takes the first that
 * isValidTarget accepts. The shorter constructors default onlyNearBy to false and predicate to
 * null.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NearestAttackableTargetGoal extends TrackTargetGoal {

    EntityLivingBase target;
    Class targetClass;
    int chance;
    private final EntityPredicate predicate;
    private DistanceComparator distanceComparator;

    public NearestAttackableTargetGoal(EntityLivingBase mob, Class targetClass, float targetDistance, int chance,
                                        boolean checkLineOfSight) {
        this(mob, targetClass, targetDistance, chance, checkLineOfSight, false);
    }

    public NearestAttackableTargetGoal(EntityLivingBase mob, Class targetClass, float targetDistance, int chance,
                                        boolean checkLineOfSight, boolean onlyNearBy) {
        this(mob, targetClass, targetDistance, chance, checkLineOfSight, onlyNearBy, null);
    }

    public NearestAttackableTargetGoal(EntityLivingBase mob, Class targetClass, float targetDistance, int chance,
                                        boolean checkLineOfSight, boolean onlyNearBy, EntityPredicate predicate) {
        super(mob, targetDistance, checkLineOfSight, onlyNearBy);
        this.targetClass = targetClass;
        // canUse reads this field for both searches.
        this.maxDistance = targetDistance;
        this.chance = chance;
        this.distanceComparator = new DistanceComparator(this, mob);
        this.predicate = predicate;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        // For example, chance 10 passes about 1 call in 10.
        if (this.chance > 0 && this.mob.getRandom().nextInt(this.chance) != 0) {
            return false;
        }

        if (this.targetClass == EntityPlayer.class) {
            EntityPlayer player = this.mob.worldObj.getClosestPlayerToEntity(this.mob, this.maxDistance);

            if (this.isValidTarget(player, false)) {
                this.target = player;

                return true;
            }
        } else {
            // The box reaches maxDistance horizontally but only 4 blocks vertically.
            List candidates = this.mob.worldObj.getEntitiesWithinAABB(this.targetClass, this.mob.boundingBox.expand(this.maxDistance, 4.0D, this.maxDistance), this.predicate);

            // After sorting, the loop returns the nearest candidate that isValidTarget accepts,
            // not just the nearest one.
            Collections.sort(candidates, this.distanceComparator);

            Iterator iterator = candidates.iterator();

            while (iterator.hasNext()) {
                // Every candidate is cast to EntityLivingBase, so targetClass must name a EntityLivingBase type.
                EntityLivingBase candidate = (EntityLivingBase) iterator.next();

                if (this.isValidTarget(candidate, false)) {
                    this.target = candidate;

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void start() {
        this.mob.setAttackTarget(this.target);

        super.start();
    }
}
