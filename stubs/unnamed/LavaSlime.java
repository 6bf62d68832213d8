// Stand-in for the host game's class LavaSlime: only the members this project calls.
package unnamed;

public class LavaSlime extends Slime {
    public LavaSlime(World world) {
        super(world);
    }
}
