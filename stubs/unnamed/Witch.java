// Stand-in for the host game's class Witch: only the members this project calls.
package unnamed;

public class Witch extends HostileMob {
    public Witch(World world) {
        super(world);
    }

    public int getMaxHealth() {
        return 26;
    }
}
