/*
 * Stops the animal's navigation while its nearby player has a Container open. canUse needs the
 * animal alive, not riding, on the ground and not sitting, within 4 blocks of getNearbyPlayer.
 * start clears the path and stop clears the look target. With no canContinueToUse override, the
 * default rechecks canUse every time.
 */
package unnamed;

public class StayNearTargetGoal extends Goal {

    private BreedableAnimal animal;

    public StayNearTargetGoal(BreedableAnimal animal) {
        this.animal = animal;
        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        if (!this.animal.isEntityAlive()) {
            return false;
        }

        if (this.animal.isRiding()) {
            return false;
        }

        if (!this.animal.onGround) {
            return false;
        }

        if (this.animal.sitting) {
            return false;
        }

        EntityPlayer player = this.animal.getNearbyPlayer();

        if (player == null) {
            return false;
        }

        if (this.animal.getDistanceSqToEntity(player) > 16.0D) {
            return false;
        }

        if (!(player.openContainer instanceof Container)) {
            return false;
        }

        return true;
    }

    @Override
    public void start() {
        this.animal.getNavigator().clearPath();
    }

    @Override
    public void stop() {
        this.animal.setLookTarget(null);
    }
}
