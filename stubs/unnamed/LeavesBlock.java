// Stand-in for the host game's class LeavesBlock: only the members this project calls.
package unnamed;

public class LeavesBlock extends Block {

    protected final int mushroomType;

    public LeavesBlock(int id, BlockBehavior material, int texture, int mushroomType) {
        super(id, texture, material);
        this.mushroomType = mushroomType;
    }
}
