// Stand-in for the host game's class NetherWartBlock: only the members this project calls.
package unnamed;

public class NetherWartBlock extends Block {

    public NetherWartBlock(int id) {
        super(id, BlockBehavior.glassType);
    }
}
