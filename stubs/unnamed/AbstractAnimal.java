// Stand-in for the host game's class AbstractAnimal: only the members this project calls.
package unnamed;

public abstract class AbstractAnimal extends PathfindingMob implements Swimmer {
    public AbstractAnimal(World world) {
        super(world);
    }

    /** Golems think through their goals. */
    protected boolean isAIEnabled() {
        return true;
    }
}
