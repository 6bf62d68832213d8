/*
 * Defines a small plant block whose texture and tint follow metadata and location, and whose
 * harvest depends on the tool. With shears in hand on the non-remote side, harvesting yields a
 * tallGrassBlock stack with the same metadata. Otherwise the parent harvest runs and
 * getItemDropped rolls the seed drop.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockMushroom extends PlantBlock3 {
	protected BlockMushroom(int id, int texture) {
		super(id, texture, BlockBehavior.leafType);
		float f = 0.4F;
		setBlockBounds(0.5F-f, 0.0F, 0.5F-f, 0.5F+f, f*2.0F, 0.5F+f);
	}
	
	public int getTextureForSide(int side, int meta) {
		// Metadata 1 and any value above 2 use the base index drop; 0 uses drop+16 and 2 uses
		// drop+17.
		if(meta==1) return drop;
		else if(meta==2) return drop+16+1;
		else if(meta==0) return drop+16;
		else return drop;
	}
	
	public int getMapColor() {
		return ColorizerGrass.getColor(0.5D, 1.0D);
	}
	
	public int getRenderColor(int i) {
		if(i==0) return 0xFFFFFF;
		else return ColorizerFoliage.getBasicFoliageColor();
	}
	
	public int colorMultiplier(BlockAccess world, int x, int y, int z) {
		if(world.getBiomeId(x, y, z)==0) return 0xFFFFFF;
		else return world.getChunk(x, z).getFoliageColor();
	}
	
	public int getItemDropped(int meta, Random random, int fortune) {
		// One roll in eight yields wheat seeds; otherwise -1 is returned.
		if(random.nextInt(8)==0) return Item.wheatSeeds.itemId;
		return -1;
	}
	
	public int quantityDroppedWithBonus(int fortune, Random rand) {
		// A fortune of 2 gives 1 to 5 items.
		return 1+rand.nextInt(fortune*2+1);
	}
	
	public void onBlockHarvested(World world, EntityPlayer player, int x, int y, int z, int metadata) {
		if(world.isRemote || player.getCurrentEquippedItem()==null || player.getCurrentEquippedItem().itemId!=Item.shears.itemId) super.onBlockHarvested(world, player, x, y, z, metadata);
		else {
			player.addStat(StatList.objectBreakStats[blockId], 1);
			dropItem(world, x, y, z, new ItemStack(tallGrassBlock, 1, metadata));
		}
	}
	
	public int getDamageValueAt(World world, int x, int y, int z) {
		return world.getBlockMetadata(x, y, z);
	}
	
	public void getSubBlocks(int id, CreativeTabs tab, List list) {
		// Only metadata 1 and 2 are listed, so metadata 0 never appears.
		for(int i=1; i<3; i++) list.add(new ItemStack(id, 1, i));
	}
}
