// Stand-in for the host game's class AbstractAnimal: only the members this project calls.
package unnamed;

public abstract class AbstractAnimal extends PathfindingMob {
    public AbstractAnimal(World world) {
        super(world);
    }

    /** Golems think through their goals. */
    protected boolean isAIEnabled() {
        return true;
    }
}
