// Stand-in for the host game's class Silverfish: only the members this project calls.
package unnamed;

/**
 * The small monster that the strongholds' spawner rooms spawn, registered as "Silverfish".
 */
public class Silverfish extends HostileMob {
    public Silverfish(World world) {
        super(world);
        setSize(0.3F, 0.7F);
    }

    public int getMaxHealth() {
        return 8;
    }
}
