// Stand-in for the host game's class SimpleBlock: only the members this project calls.
package unnamed;

public class SimpleBlock extends Block {

    public SimpleBlock(int id, int texture) {
        super(id, texture, BlockBehavior.dirtType);
    }
}
