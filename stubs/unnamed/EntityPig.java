// Stand-in for the host game's class EntityPig: only the members this project calls.
package unnamed;

public class EntityPig extends BreedableAnimal {
    public EntityPig(World world) {
        super(world);
    }
}
