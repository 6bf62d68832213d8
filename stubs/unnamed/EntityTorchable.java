// Stand-in for the host game's class EntityTorchable: only the members this project calls.
package unnamed;

public class EntityTorchable extends Entity {
    public EntityTorchable(World world) {
        super(world);
    }
}
