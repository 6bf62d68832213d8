/*
 * Picks a target for the golem from its village. It prefers the nearest villager that
 * isValidTarget accepts; failing that, on a 1-in-20 roll, it tries a random villager. start sets
 * the chosen villager as the attack target, and without a village the goal never runs.
 */
package unnamed;

public class FindCropGoal extends TrackTargetGoal {

    IronGolemEntity golem;
    EntityLivingBase target;

    public FindCropGoal(IronGolemEntity golem) {
        super(golem, 16.0F, false, true);
        this.golem = golem;

        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        Path village = this.golem.getVillage();

        if (village == null) {
            return false;
        }

        this.target = village.findNearestVillager(this.golem);

        if (!this.isValidTarget(this.target, false)) {
            if (this.mob.getRandom().nextInt(20) == 0) {
                this.target = village.findRandomVillager(this.golem);

                return this.isValidTarget(this.target, false);
            }

            return false;
        }

        return true;
    }

    @Override
    public void start() {
        this.golem.setAttackTarget(this.target);

        super.start();
    }
}
