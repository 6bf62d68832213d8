// Stand-in for the host game's class Spider: only the members this project calls.
package unnamed;

public class Spider extends HostileMob {
    public Spider(World world) {
        super(world);
        setSize(1.4F, 0.9F);
    }

    public MobType getCreatureAttribute() {
        return MobType.ARTHROPOD;
    }

    public int getMaxHealth() {
        return 16;
    }

    protected int getDropItemId() {
        return Item.string.itemId;
    }
}
