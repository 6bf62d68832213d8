// Stand-in for the host game's class MineshaftCrossing: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A mineshaft piece whose layout is not built here: findBox finds no room and the piece places no
 * blocks.
 */
public class MineshaftCrossing extends StructurePiece {
    public MineshaftCrossing(int depth, Random random, BoundingBox box, int orientation) {
        super(depth);
        this.boundingBox = box;
        this.orientation = orientation;
    }

    public static BoundingBox findBox(List pieces, Random random, int x, int y, int z, int orientation) {
        return null;
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        return true;
    }
}
