// Stand-in for the host game's class DeadBushBlock: only the members this project calls.
package unnamed;

public class DeadBushBlock extends Block {

    public DeadBushBlock(int id, int texture) {
        super(id, texture, BlockBehavior.leafType);
    }
}
