package unnamed;

/**
 * Placed with BlockBehavior.plainNew and listed under the building-blocks creative tab.
 */
public class DefaultStats extends Block{

	protected DefaultStats(int par1, int par2) {
		super(par1, par2, BlockBehavior.plainNew);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

}
