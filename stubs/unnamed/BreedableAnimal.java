// Stand-in for the host game's class BreedableAnimal: only the members this project calls.
package unnamed;

public abstract class BreedableAnimal extends AgeableEntity {
    public BreedableAnimal(World world) {
        super(world);
    }
}
