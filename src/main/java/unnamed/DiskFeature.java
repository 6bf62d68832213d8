/*
 * Turns dirt and clay into clay within a disc around a point, but only when the block at that
 * point has the ice-type material. The disc's radius is random and it spans three layers. Returns
 * true only when the disc is made.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends WorldFeature {
    /**
     * The fill is always clay, so clay in the disc is simply rewritten as clay.
     */
    private int fillBlockId = Block.clayBlock.blockId;
    private int radius;

    public DiskFeature(int radius) {
        this.radius = radius;
    } 
    @Override
    public boolean generate(World level, Random random, int x, int y, int z) {
        if (level.getMaterial(x, y, z) != BlockBehavior.iceType) {
            return false;
        } else {
            // nextInt needs a positive bound, so radius must be above 2; radius 6 gives a disc
            // radius of 2 to 5.
            int rand0 = random.nextInt(this.radius - 2) + 2;
            // A half-thickness of 1 touches three layers.
            int halfThickness = 1;

            for (int xi = x - rand0; xi <= x + rand0; ++xi) {
                for (int zi = z - rand0; zi <= z + rand0; ++zi) {
                    int dx = xi - x;
                    int dz = zi - z;
                    // Only dirt and clay inside the circle are replaced.
                    if (dx * dx + dz * dz <= rand0 * rand0) {
                        for (int yi = y - halfThickness; yi <= y + halfThickness; ++yi) {
                            int currentId = level.getBlockId(xi, yi, zi);
                            if (currentId == Block.dirtBlock.blockId || currentId == Block.clayBlock.blockId) {
                                level.setBlock(xi, yi, zi, this.fillBlockId);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }
}
