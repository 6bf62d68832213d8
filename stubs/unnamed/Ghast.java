// Stand-in for the host game's class Ghast: only the members this project calls.
package unnamed;

public class Ghast extends EntityLivingBase implements FilterableTarget {
    public Ghast(World world) {
        super(world);
        setSize(4.0F, 4.0F);
    }

    public int getMaxHealth() {
        return 10;
    }

    protected int getDropItemId() {
        return Item.gunpowder.itemId;
    }
}
