// Stand-in for the host game's class Creeper: only the members this project calls.
package unnamed;

public class Creeper extends HostileMob {
    public Creeper(World world) {
        super(world);
    }
}
