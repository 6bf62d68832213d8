/*
 * Orders entities by squared distance from one mob, nearest first. compare casts both arguments to
 * Entity, so the sorted list must hold only entities.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator implements Comparator {

    private Entity mob;

    final NearestAttackableTargetGoal goal;

    public DistanceComparator(NearestAttackableTargetGoal goal, Entity mob) {
        this.goal = goal;
        this.mob = mob;
    }

    public int compareDistance(Entity first, Entity second) {
        double firstDistance = this.mob.getDistanceSqToEntity(first);
        double secondDistance = this.mob.getDistanceSqToEntity(second);

        // Equal distances give 0, so ties keep their order under the stable Collections.sort.
        return firstDistance < secondDistance ? -1 : (firstDistance > secondDistance ? 1 : 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareDistance((Entity)first, (Entity)second);
    }
}
