// Stand-in for the host game's class IronGolemEntity: only the members this project calls.
package unnamed;

public class IronGolemEntity extends AbstractAnimal {
    private int holdRoseTicks;
    private boolean playerCreated;
    private Path village;

    public IronGolemEntity(World world) {
        super(world);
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
}
