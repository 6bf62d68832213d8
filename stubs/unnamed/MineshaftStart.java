// Stand-in for the host game's class MineshaftStart: only the members this project calls.
package unnamed;

import java.util.Random;

/**
 * The start of a mineshaft: a first corridor in the chunk, which adds its children, the whole
 * then lowered below the ground.
 */
public class MineshaftStart extends StructureStart {
    public MineshaftStart(World world, Random random, int chunkX, int chunkZ) {
        int orientation = random.nextInt(4);
        BoundingBox box = MineshaftCorridor.findBox(pieces, random, (chunkX << 4) + 2, 50, (chunkZ << 4) + 2, orientation);
        MineshaftCorridor corridor = new MineshaftCorridor(0, random, box, orientation);
        pieces.add(corridor);
        corridor.addChildren(corridor, pieces, random);
        calculateBoundingBox();
        adjustToHeight(world, random, 10);
    }
}
