// Stand-in for the host game's class EntityWolf: only the members this project calls.
package unnamed;

public class EntityWolf extends TamableAnimal {
    public EntityWolf(World world) {
        super(world);
    }
}
