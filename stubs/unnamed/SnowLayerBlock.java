// Stand-in for the host game's class SnowLayerBlock: only the members this project calls.
package unnamed;

public class SnowLayerBlock extends Block {

    public SnowLayerBlock(int id, int texture) {
        super(id, texture, BlockBehavior.pistonType);
    }
}
