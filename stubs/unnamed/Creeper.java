// Stand-in for the host game's class Creeper: only the members this project calls.
package unnamed;

public class Creeper extends HostileMob {
    private int timer;
    private int followState = -1;

    public Creeper(World world) {
        super(world);
    }

    public int getTimer() {
        return timer;
    }

    public void setFollowState(int state) {
        this.followState = state;
    }

    protected int getDropItemId() {
        return Item.gunpowder.itemId;
    }
}
