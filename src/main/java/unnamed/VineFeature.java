/*
 * Climbs a column from the given height to below 128. In air it places a vine on the first side
 * that accepts one. On any other block it moves the column to a random spot within 3 of the start
 * and skips that height.
 */
package unnamed;

import java.util.Random;

public class VineFeature extends WorldFeature {
    @Override
    public boolean generate(World world, Random random, int x, int y, int z) {
        int startX = x;
        int startZ = z;

        while (y < 128) {
            if (world.isAirBlock(x, y, z)) {
                for (int side = 2; side <= 5; ++side) {
                    if (Block.vineBlock.canPlaceOnSide(world, x, y, z, side)) {
                        // The metadata bit comes from the side opposite the supporting one, mapped
                        // through Direction.facingToDirection.
                        world.setBlockAndMetadata(x, y, z, Block.vineBlock.blockId, 1 << Direction.facingToDirection[Facing.oppositeSide[side]]);
                        break;
                    }
                }
            } else {
                x = startX + random.nextInt(4) - random.nextInt(4);
                z = startZ + random.nextInt(4) - random.nextInt(4);
            }

            ++y;
        }

        return true;
    }
}
