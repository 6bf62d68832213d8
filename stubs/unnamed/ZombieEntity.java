// Stand-in for the host game's class ZombieEntity: only the members this project calls.
package unnamed;

public class ZombieEntity extends HostileMob {
    public ZombieEntity(World world) {
        super(world);
    }
}
