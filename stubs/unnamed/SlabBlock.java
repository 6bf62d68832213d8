// Stand-in for the host game's class SlabBlock: only the members this project calls.
package unnamed;

/**
 * Half slab, or the full double slab; bit 8 of the metadata marks the upper half.
 */
public abstract class SlabBlock extends Block {

    protected final boolean isDouble;

    public SlabBlock(int id, boolean isDouble, BlockBehavior material) {
        super(id, material);
        this.isDouble = isDouble;
    }

    public String getSlabName(int meta) {
        return this.getUnlocalizedName();
    }
}
