// Stand-in for the host game's class MetalBlock: only the members this project calls.
package unnamed;

public class MetalBlock extends Block {

    public MetalBlock(int id, int texture) {
        super(id, texture, BlockBehavior.sandType);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }
}
