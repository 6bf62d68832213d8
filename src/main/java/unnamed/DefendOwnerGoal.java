/*
 * For a tamed animal with an owner, targets whatever the owner's getAITarget returns, if
 * isValidTarget accepts it. start sets that target as the mob's attack target before the base
 * start runs.
 */
package unnamed;

public class DefendOwnerGoal extends TrackTargetGoal {

    TamableAnimal tamable;
    EntityLivingBase target;

    public DefendOwnerGoal(TamableAnimal tamable) {
        super(tamable, 32.0F, false);
        this.tamable = tamable;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!this.tamable.isTamed()) {
            return false;
        }

        EntityLivingBase owner = this.tamable.getOwnerEntity();

        if (owner == null) {
            return false;
        }

        this.target = owner.getAITarget();

        return this.isValidTarget(this.target, false);
    }

    @Override
    public void start() {
        this.mob.setAttackTarget(this.target);

        super.start();
    }
}
