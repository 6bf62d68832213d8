// Stand-in for the host game's class Tunnel: only the members this project calls.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village road. Its layout is not built here: createBounds finds no room and a road places no
 * blocks.
 */
public class Tunnel extends BranchingPiece {
    public Tunnel(GeneratorSettings settings, int type, Random random, BoundingBox box, int orientation) {
        super(settings, type);
        this.boundingBox = box;
        this.orientation = orientation;
    }

    public static BoundingBox createBounds(GeneratorSettings settings, List pieces, Random random, int x, int y, int z, int orientation) {
        return null;
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box) {
        return true;
    }
}
