package unnamed;

import java.util.Random;

public class BlockTallGrass extends Block {
	public BlockTallGrass(int id, int texture) {
		super(id, texture, BlockBehavior.dirtType);
		setCreativeTab(CreativeTabs.buildingBlocks);
	}
	
	/**
	 * Always drops the cobblestoneBlock id, whatever the metadata, random and fortune.
	 */
	public int getItemDropped(int meta, Random random, int fortune) { return cobblestoneBlock.blockId; }
}
