/*
 * Block built with the plainNew behavior and listed in the building-blocks creative tab.
 */
package unnamed;

public class DefaultStats extends Block{

	protected DefaultStats(int id, int drop) {
		super(id, drop, BlockBehavior.plainNew);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

}
