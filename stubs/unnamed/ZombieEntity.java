// Stand-in for the host game's class ZombieEntity: only the members this project calls.
package unnamed;

public class ZombieEntity extends HostileMob {
    private boolean villager;

    public ZombieEntity(World world) {
        super(world);
    }

    public boolean hasSpecialModel() {
        return villager;
    }

    public void setVillager(boolean villager) {
        this.villager = villager;
    }

    public boolean isFlapping() {
        return false;
    }

    protected int getDropItemId() {
        return Item.rottenFlesh.itemId;
    }
}
