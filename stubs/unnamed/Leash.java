// Stand-in for the host game's class Leash: only the members this project calls.
package unnamed;

public class Leash extends Entity {
    public Leash(World world) {
        super(world);
    }
}
