// Stand-in for the host game's class ThrownEgg: only the members this project calls.
package unnamed;

public class ThrownEgg extends Entity implements PositionedCallback {
    public ThrownEgg(World world) {
        super(world);
    }
}
