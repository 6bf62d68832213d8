package unnamed;

import java.util.Random;

public class BlockTallGrass extends Block {
	public BlockTallGrass(int id, int texture) {
		super(id, texture, BlockBehavior.dirtType);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}
	
	/**
	 * Always drops the cobblestoneBlock id, whatever the random and count.
	 */
	public int getItemDropped(int unnamed, Random rand, int count) { return cobblestoneBlock.blockId; }
}
