/*
 * Base for world generators. Subclasses implement generate and return whether they built
 * something. The protected helpers send writes to World.setBlockAndMetadata, using the plain
 * overload when notify is set and the overload with false otherwise; notify is false unless the
 * flag constructor is used.
 */
package unnamed;

import java.util.Random;

public abstract class WorldFeature {
	private final boolean notify;
    private int weight = 1;

    public WorldFeature() {
        this.notify = false;
    }
    public WorldFeature(boolean notify) {
        this.notify = notify;
    }

    public abstract boolean generate(World level, Random random, int x, int y, int z);

    /**
     * Does nothing by default.
     */
    public void onPlace(double x, double y, double z) {
    }

    protected void setBlock(World world, int x, int y, int z, int block) {
        // Plain block writes go through with metadata 0.
        this.setBlockAndMetadata(world, x, y, z, block, 0);
    }

    /**
     * notify picks between the notifying setter and the NoNotify setter.
     */
    protected void setBlockAndMetadata(World world, int x, int y, int z, int block, int metadata) {
        if (this.notify) {
            world.setBlockAndMetadata(x, y, z, block, metadata);
        } else {
            world.setBlockAndMetadata(x, y, z, block, metadata, false);
        }

    }
}
