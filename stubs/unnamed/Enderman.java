// Stand-in for the host game's class Enderman: only the members this project calls.
package unnamed;

public class Enderman extends HostileMob {
    public Enderman(World world) {
        super(world);
    }
}
