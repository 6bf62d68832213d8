// Stand-in for the host game's class DyeColorTable: only the members this project calls.
package unnamed;

/** The sheep, with its table of fleece colours. */
public class DyeColorTable extends BreedableAnimal {
    /**
     * The fleece colours by wool metadata, as red, green and blue from 0 to 1: white, orange,
     * magenta, light blue, yellow, lime, pink, grey, light grey, cyan, purple, blue, brown, green,
     * red and black.
     */
    public static final float[][] colors = {{1.0F, 1.0F, 1.0F}, {0.85F, 0.5F, 0.2F}, {0.7F, 0.3F, 0.85F}, {0.4F, 0.6F, 0.85F},
            {0.9F, 0.9F, 0.2F}, {0.5F, 0.8F, 0.1F}, {0.95F, 0.5F, 0.65F}, {0.3F, 0.3F, 0.3F}, {0.6F, 0.6F, 0.6F},
            {0.3F, 0.5F, 0.6F}, {0.5F, 0.25F, 0.7F}, {0.2F, 0.3F, 0.7F}, {0.4F, 0.3F, 0.2F}, {0.4F, 0.5F, 0.2F},
            {0.6F, 0.2F, 0.2F}, {0.1F, 0.1F, 0.1F}};
    public static final float[][] rgbColors = colors;

    public DyeColorTable(World world) {
        super(world);
        setSize(0.9F, 1.3F);
        addFarmGoals();
        goalSelector.addGoal(5, new BlockInteractTask(this));
    }

    public int getMaxHealth() {
        return 8;
    }

    protected int getDropItemId() {
        return Block.clothBlock.blockId;
    }
}
