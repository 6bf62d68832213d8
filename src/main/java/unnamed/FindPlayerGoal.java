/*
 * Look goal whose canUse skips the chance roll and search of LookAtEntityGoal and looks at the
 * animal's nearby player whenever one exists.
 */
package unnamed;

public class FindPlayerGoal extends LookAtEntityGoal {

    private final BreedableAnimal animal;

    public FindPlayerGoal(BreedableAnimal animal) {
        super(animal, EntityPlayer.class, 8.0F);
        this.animal = animal;
    }

    @Override
    public boolean canUse() {
        if (animal.hasNearbyPlayer()) {
            this.closestEntity = this.animal.getNearbyPlayer();

            return true;
        } else {
            return false;
        }
    }
}
