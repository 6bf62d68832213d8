// Stand-in for the host game's class MineshaftStart: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * The start of a mineshaft. No pieces are laid out here, so the start holds none.
 */
public class MineshaftStart extends StructureStart {
    public MineshaftStart(World world, Random random, int chunkX, int chunkZ) {
        calculateBoundingBox();
    }
}
