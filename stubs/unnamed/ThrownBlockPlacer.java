// Stand-in for the host game's class ThrownBlockPlacer: only the members this project calls.
package unnamed;

public class ThrownBlockPlacer extends EntityFireball {
    public ThrownBlockPlacer(World world) {
        super(world);
    }
}
