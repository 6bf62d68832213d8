// Stand-in for the host game's class Spider: only the members this project calls.
package unnamed;

public class Spider extends HostileMob {
    public Spider(World world) {
        super(world);
    }
}
