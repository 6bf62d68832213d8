// Stand-in for the host game's class TallGrassBlock: only the members this project calls.
package unnamed;

public class TallGrassBlock extends Block {

    public TallGrassBlock(int id, int texture) {
        super(id, texture, BlockBehavior.dirtType);
    }
}
