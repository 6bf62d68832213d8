// Stand-in for the host game's class ChickenEntity: only the members this project calls.
package unnamed;

public class ChickenEntity extends BreedableAnimal {
    public ChickenEntity(World world) {
        super(world);
    }
}
