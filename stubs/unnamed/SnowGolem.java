// Stand-in for the host game's class SnowGolem: only the members this project calls.
package unnamed;

public class SnowGolem extends HostileMob {
    public SnowGolem(World world) {
        super(world);
        setSize(0.9F, 4.0F);
    }

    /** Called once the golem is placed, before it is spawned. */
    public void finishSpawn() {
        setHealth(getMaxHealth());
    }

    public int getMaxHealth() {
        return 300;
    }

    protected int getDropItemId() {
        return Item.netherStar.itemId;
    }
}
