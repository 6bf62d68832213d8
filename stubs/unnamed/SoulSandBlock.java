// Stand-in for the host game's class SoulSandBlock: only the members this project calls.
package unnamed;

public class SoulSandBlock extends Block {

    public SoulSandBlock(int id, int texture) {
        super(id, texture, BlockBehavior.cobwebType);
    }
}
