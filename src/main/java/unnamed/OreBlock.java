package unnamed;

import java.util.Random;

/*
This is a variation of specifically coal, lapis lazuli, diamonds and emeralds
They drop the proper item and stack amounts, and experience when they drop an item other than themselves.
*/
public class OreBlock extends Block
{
	public OreBlock(int id, int texture)
	{
		super(id, texture, BlockBehavior.dirtType);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}
	
    /**
     * Ores not listed here drop themselves.
     */
    public int getItemDropped(int meta, Random random, int fortune)
    {
    		if (this.blockId == Block.oreCoalBlock.blockId) {
            return Item.coal.itemId;
        } else if (this.blockId == Block.oreDiamondBlock.blockId) {
            return Item.diamond.itemId;
        } else if (this.blockId == Block.oreLapisBlock.blockId) {
            return Item.dyePowder.itemId;
        } else if (this.blockId == Block.oreEmeraldBlock.blockId) {
            return Item.emerald.itemId;
        } else return this.blockId;
    }

	/**
		* Returns the quantity of items to drop on block destruction.
		*/
	public int quantityDropped(Random random)
	{
		// Lapis drops 4 to 8 items, that is 4 plus nextInt(5).
		if (blockId == Block.oreLapisBlock.blockId) {
		return 4 + random.nextInt(5);
		} else {
		return 1;
		}
	}	
	
	/**
		* Returns the quantity to drop for the given fortune level.
		*/
	public int quantityDroppedWithBonus(int fortune, Random random)
	{
		// Fortune only applies when the drop is not the block itself. The value nextInt(fortune +
		// 2) - 1 is clamped at 0, so fortune 1 gives a multiplier of 1, 1 or 2.
		if (fortune > 0 && this.blockId != getItemDropped(0, random, fortune))
		{
			int bonus = random.nextInt(fortune + 2) - 1;

			if (bonus < 0)
			{
				bonus = 0;
			}

			return this.quantityDropped(random) * (bonus + 1);
		}
		else
		{
			return this.quantityDropped(random);
		}
	}
	
	/**
		* Drops the block's items, plus experience when the dropped item is not the block itself.
		*/
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
	{
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);

		// Experience is only given when something other than the block drops, with a range chosen
		// per ore.
		if (this.getItemDropped(meta, world.random, fortune) != this.blockId)
		{
			int xp = 0;

			if (this.blockId == Block.oreCoalBlock.blockId)
			{
				xp = MathHelper.randomInt(world.random, 0, 2);
			}
			else if (this.blockId == Block.oreDiamondBlock.blockId)
			{
				xp = MathHelper.randomInt(world.random, 3, 7);
			} else if (this.blockId == Block.oreEmeraldBlock.blockId)
			{
				xp = MathHelper.randomInt(world.random, 3, 7);
			} else if (this.blockId == Block.oreLapisBlock.blockId)
			{
				xp = MathHelper.randomInt(world.random, 2, 5);
			}
			
			this.dropXp(world, x, y, z, xp);
		}
	}
	
    public int damageDropped(int meta)
	{
		// Lapis drops damage value 4 of the dye item, and everything else drops 0.
		return this.blockId == Block.oreLapisBlock.blockId ? 4 : 0;
	}
}
