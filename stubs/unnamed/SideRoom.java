// Stand-in for the host game's class SideRoom: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village piece that this project does not build: create finds no place for it.
 */
public abstract class SideRoom extends BranchingPiece {
    protected SideRoom(GeneratorSettings settings, int type) {
        super(settings, type);
    }

    public static SideRoom create(GeneratorSettings settings, List pieces, Random random, int x, int y, int z, int orientation, int type) {
        return null;
    }
}
