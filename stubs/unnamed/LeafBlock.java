// Stand-in for the host game's class LeafBlock: only the members this project calls.
package unnamed;

public class LeafBlock extends Block {

    public LeafBlock(int id, int texture) {
        super(id, texture, BlockBehavior.lavaType);
    }
}
