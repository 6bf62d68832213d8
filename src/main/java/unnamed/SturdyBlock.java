/*
 * Defines a building block with wool-type behavior and a fixed drop value.
 */
package unnamed;

public class SturdyBlock extends Block {

    protected SturdyBlock(int id) {
        super(id, BlockBehavior.woolType);
        drop = 48;
        setCreativeTab(CreativeTabs.buildingBlocks);
    }
}
