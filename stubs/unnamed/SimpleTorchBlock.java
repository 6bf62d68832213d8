// Stand-in for the host game's class SimpleTorchBlock: only the members this project calls.
package unnamed;

public class SimpleTorchBlock extends Block {

    public SimpleTorchBlock(int id, int texture) {
        super(id, texture, BlockBehavior.chestType);
    }
}
