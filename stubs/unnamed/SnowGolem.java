// Stand-in for the host game's class SnowGolem: only the members this project calls.
package unnamed;

public class SnowGolem extends HostileMob {
    public SnowGolem(World world) {
        super(world);
    }

    /** Called once the golem is placed, before it is spawned. */
    public void finishSpawn() {
        setHealth(getMaxHealth());
    }
}
