// Stand-in for the host game's class Corridor: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village piece that this project does not build: create finds no place for it.
 */
public abstract class Corridor extends BranchingPiece {
    protected Corridor(GeneratorSettings settings, int type) {
        super(settings, type);
    }

    public static Corridor create(GeneratorSettings settings, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        return null;
    }
}
