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
        this.setBlockFlagged(world, x, y, z, block, 0);
    }

    /**
     * flagged is passed on as the metadata value. notify picks between the notifying setter and
     * the NoNotify setter.
     */
    protected void setBlockFlagged(World world, int x, int y, int z, int block, int flagged) {
        if (this.notify) {
            world.setBlockAndMetadata(x, y, z, block, flagged);
        } else {
            world.setBlockAndMetadata(x, y, z, block, flagged, false);
        }

    }
}
