// Stand-in for the host game's class TntBlock: only the members this project calls.
package unnamed;

public class TntBlock extends Block {

    public TntBlock(int id, int texture) {
        super(id, texture, BlockBehavior.doorType);
    }
}
