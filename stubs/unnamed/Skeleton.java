// Stand-in for the host game's class Skeleton: only the members this project calls.
package unnamed;

public class Skeleton extends HostileMob {
    public Skeleton(World world) {
        super(world);
    }

    protected int getDropItemId() {
        return Item.bone.itemId;
    }
}
