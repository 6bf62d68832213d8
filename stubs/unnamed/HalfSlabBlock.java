// Stand-in for the host game's class HalfSlabBlock: only the members this project calls.
package unnamed;

public class HalfSlabBlock extends SlabBlock {

    public HalfSlabBlock(int id, boolean isDouble) {
        super(id, isDouble, BlockBehavior.dirtType);
    }
}
