// Stand-in for the host game's class Cow: only the members this project calls.
package unnamed;

public class Cow extends BreedableAnimal {
    public Cow(World world) {
        super(world);
    }
}
