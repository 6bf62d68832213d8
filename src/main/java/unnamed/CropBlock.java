/*
 * Picks a crop texture from its growth-stage metadata and, on the server, gives fully grown crops
 * a 1-in-50 extra wheat-seed drop.
 */
package unnamed;

public class CropBlock extends PlantBlock
{
	public CropBlock(int id)
	{
		super(id, 200);
	}

	public int getTextureForSide(int side, int meta)
	{
		// Stages 0–6 pair up into three textures (meta 4 gives drop + 2); meta 6 is clamped to 5
		// so that it also uses drop + 2.
		if(meta < 7) {
			if(meta == 6) {
				meta = 5;
			}

			return this.drop + (meta >> 1);
		} else {
			return this.drop + 4;
		}
	}

	protected int getSeedItem()
	{
		return Item.wheatSeeds.itemId;
	}

	protected int getCropItem()
	{
		return Item.wheatSeeds.itemId;
	}

	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int meta, float chance, int fortune)
	{
		// Fortune is passed as 0, so it never raises the base drop.
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, 0);

		if(world.isRemote){
			return;
		}

		if(meta >= 7 && world.random.nextInt(50) == 0) {
			this.dropItem(world, x, y, z, new ItemStack(Item.wheatSeeds));
		}
	}
}
