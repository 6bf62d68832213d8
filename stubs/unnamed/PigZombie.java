// Stand-in for the host game's class PigZombie: only the members this project calls.
package unnamed;

public class PigZombie extends ZombieEntity {
    public PigZombie(World world) {
        super(world);
    }
}
