// Stand-in for the host game's class IronFenceBlock: only the members this project calls.
package unnamed;

public class IronFenceBlock extends Block {

    protected final int sideTexture;
    protected final boolean canDropItself;

    public IronFenceBlock(int id, int texture, int sideTexture, BlockBehavior material, boolean canDropItself) {
        super(id, texture, material);
        this.sideTexture = sideTexture;
        this.canDropItself = canDropItself;
    }
}
