// Stand-in for the host game's class IronGolemEntity: only the members this project calls.
package unnamed;

public class IronGolemEntity extends AbstractAnimal {
    public IronGolemEntity(World world) {
        super(world);
    }
}
