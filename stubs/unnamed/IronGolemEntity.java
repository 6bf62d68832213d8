// Stand-in for the host game's class IronGolemEntity: only the members this project calls.
package unnamed;

public class IronGolemEntity extends AbstractAnimal {
    private int holdRoseTicks;
    private boolean playerCreated;
    private Path village;

    public IronGolemEntity(World world) {
        super(world);
        setSize(1.4F, 2.9F);
    }

    public Path getVillage() {
        return village;
    }

    public int getHoldRoseTicks() {
        return holdRoseTicks;
    }

    public void setHoldingRose(boolean holding) {
        holdRoseTicks = holding ? 400 : 0;
    }

    public void setPlayerCreated(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }

    public int getMaxHealth() {
        return 100;
    }

    protected int getDropItemId() {
        return Item.ironIngot.itemId;
    }
}
