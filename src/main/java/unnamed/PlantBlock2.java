/*
 * A building-blocks tab block whose every break yields four wheat seeds, whatever its metadata.
 */
package unnamed;

import java.util.Random;

public class PlantBlock2 extends Block {

	public PlantBlock2(int id, int texture) {
		super(id, texture, BlockBehavior.fireType);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int getItemDropped(int meta, Random rand, int fortune) {
		return Item.wheatSeeds.itemId;
	}

	@Override
	public int quantityDropped(Random rand) {
		return 4;
	}
}
