// Stand-in for the host game's class DyeColorTable: only the members this project calls.
package unnamed;

/** The sheep, with its table of fleece colours. */
public class DyeColorTable extends BreedableAnimal {
    public static final float[][] colors = new float[16][];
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
