// Stand-in for the host game's class Enderman: only the members this project calls.
package unnamed;

public class Enderman extends HostileMob {
    public Enderman(World world) {
        super(world);
        setSize(0.6F, 2.9F);
    }

    public int getMaxHealth() {
        return 40;
    }

    protected int getDropItemId() {
        return Item.enderPearl.itemId;
    }
}
