// Stand-in for the host game's class GravelBlock: only the members this project calls.
package unnamed;

public class GravelBlock extends Block {

    public GravelBlock(int id, int texture) {
        super(id, texture, BlockBehavior.cobwebType);
    }
}
