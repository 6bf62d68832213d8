package unnamed;

import java.util.Random;

public class StoneDropBlock extends BlockTallGrass
{
	public StoneDropBlock(int id, int texture)
	{
		super(id, texture);
	}

	/**
		* Returns the quantity of items to drop on block destruction.
		*/
	public int quantityDropped(Random random)
	{
		// Always drops a single obsidian, whatever the meta, random or fortune.
		return 1;
	}
	public int getItemDropped(int meta, Random random, int fortune)
	{
		return Block.obsidianBlock.blockId;
	}	
}
