/*
 * Grows a stem on farmland that ages through metadata 0 to 7 and, once at 7, tries to place
 * attachedBlock on one random horizontal neighbour. updateTick gates each step on light and on a
 * chance from getGrowthChance. That chance rewards farmland under and around the stem and is
 * halved when same-block stems crowd it. The value read through getBiomeId drives tint, height and
 * connection.
 */
package unnamed;

import java.util.Random;

public class BlockStem extends PlantBlock3 {
	private Block attachedBlock;
	
	protected BlockStem(int id, Block block) {
		super(id, 111);
		attachedBlock = block;
		setTileEntityFlag(true);
		float f = 0.125F;
		setBlockBounds(0.5F-f, 0.0F, 0.5F-f, 0.5F+f, 0.25F, 0.5F+f);
		setCreativeTab(null);
	}
    
    protected boolean isSupportBlock(int id) { return id==farmlandBlock.blockId; }
    
    public void updateTick(World world, int x, int y, int z, Random rand) {
		super.updateTick(world, x, y, z, rand);
		int l;
		
		// Lower growth values mean rarer steps: f=1 gives 25/1+1, so 1 in 26. The maximum f=10
		// (wet farmland everywhere: 1+3+8*0.75) gives (int)2.5+1, so 1 in 3.
		if(world.getBlockLightValue(x, y+1, z)>=9 && rand.nextInt((int)(25.0F/getGrowthChance(world, x, y, z))+1)==0) {
			if((l=world.getBlockMetadata(x, y, z))<7) world.setBlockMetadata(x, y, z, ++l);
			else {
				if(world.getBlockId(x-1, y, z)==attachedBlock.blockId) return;
				if(world.getBlockId(x+1, y, z)==attachedBlock.blockId) return;
				if(world.getBlockId(x, y, z-1)==attachedBlock.blockId) return;
				if(world.getBlockId(x, y, z+1)==attachedBlock.blockId) return;
				
				int x1 = rand.nextInt(4), x2 = x, z2 = z;
				if(x1==0) --x2;
				if(x1==1) ++x2;
				if(x1==2) --z2;
				if(x1==3) ++z2;
				
				int below = world.getBlockId(x2, y-1, z2);
				// Placement needs an empty target (id 0) standing on farmland, dirt or grass. A
				// failed placement leaves the stem to try again on a later tick.
				if(world.getBlockId(x2, y, z2)==0 && (below==farmlandBlock.blockId || below==dirtBlock.blockId || below==grassBlock.blockId)) world.setBlock(x2, y, z2, attachedBlock.blockId);
			}
		}
	}
	
	public void setMaxAge(World world, int x, int y, int z) { world.setBlockMetadata(x, y, z, 7); }
	
	private float getGrowthChance(World world, int x, int y, int z) {
		float f = 1.0F;
		int i, j, k, l, x1, y1, z1, x2;
		
		i = world.getBlockId(x, y, z-1);
		j = world.getBlockId(x, y, z+1);
		k = world.getBlockId(x-1, y, z);
		l = world.getBlockId(x+1, y, z);
		x1 = world.getBlockId(x-1, y, z-1);
		y1 = world.getBlockId(x+1, y, z-1);
		z1 = world.getBlockId(x+1, y, z+1);
		x2 = world.getBlockId(x-1, y, z+1);
		
		int i2 = k==blockId || l==blockId ? 1 : 0, j2 = i==blockId || j==blockId ? 1 : 0;
		int k2 = x1==blockId || y1==blockId || z1==blockId || x2==blockId ? 1 : 0, l3, k4;
		float f1;
		for(l = x-1; l<=x+1; ++l) for(l3 = z-1; l3<=z+1; ++l3) {
			k4 = world.getBlockId(l, y-1, l3);
			f1 = 0.0F;
			if(k4==farmlandBlock.blockId) {
				f1 = 1.0F;
				if(world.getBlockMetadata(l, y-1, l3)>0) f1 = 3.0F;
			}
			
			if(l!=x || l3!=z) f1 /= 4.0F;
			f += f1;
		}
		
		// && binds tighter than ||, so f is halved for any diagonal match, or when both an x-side
		// and a z-side neighbour match.
		if(k2!=0 || i2!=0 && j2!=0) f /= 2.0F;
		return f;
	}
	
	/**
	 * For i=7 this gives red 224, green 199 and blue 28.
	 */
	public int getRenderColor(int i) { return i*32<<16 | 255-i*8<<8 | i*4; }
	
	public int colorMultiplier(BlockAccess world, int x, int y, int z) { return getRenderColor(world.getBiomeId(x, y, z)); }
	
	public int getTextureForSide(int side, int meta) { return drop; }
	
	public void setDefaultBounds() {
		float f = 0.125F;
		setBlockBounds(0.5F-f, 0.0F, 0.5F-f, 0.5F+f, 0.25F, 0.5F+f);
	}
	
	public void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
		// Height grows with the value: 0 gives 2/16 and 7 gives a full 16/16.
		maxY = (world.getBiomeId(x, y, z)*2+2)/16.0F;
		float f = 0.125F;
		setBlockBounds(0.5F-f, 0.0F, 0.5F-f, 0.5F+f, (float)maxY, 0.5F+f);
	}
	
	public int getRenderType() { return 19; }
	
	public int getConnectedDirection(BlockAccess world, int x, int y, int z) {
		// Below 7 there is no connection; otherwise the first of -x, +x, -z and +z holding
		// attachedBlock gives 0 to 3.
		if(world.getBiomeId(x, y, z)<7) return -1;
		else {
			if(world.getBlockId(x-1, y, z)==attachedBlock.blockId) return 0;
			else if(world.getBlockId(x+1, y, z)==attachedBlock.blockId) return 1;
			else if(world.getBlockId(x, y, z-1)==attachedBlock.blockId) return 2;
			else if(world.getBlockId(x, y, z+1)==attachedBlock.blockId) return 3;
			else return -1;
		}
	}
	
	public void dropBlockAsItemWithChance(World world, int x, int y, int z, int metadata, float chance, int fortune) {
		super.dropBlockAsItemWithChance(world, x, y, z, metadata, chance, fortune);
		if(world.isRemote) return;
		
		Item item = null;
		if(attachedBlock==pumpkinBlock) item = Item.pumpkinSeeds;
		if(attachedBlock==melonBlock) item = Item.melonSeeds;
		
		// Three independent rolls each drop one seed when nextInt(15) is at most metadata, so at
		// metadata 7 each roll succeeds 8 times in 15.
		for(int i=0; i<3; i++) if(world.random.nextInt(15)<=metadata) dropItem(world, x, y, z, new ItemStack(item));
	}
    
    public int getItemDropped(int meta, Random random, int fortune) { return -1; }
    
    public int quantityDropped(Random rand) { return 1; }
    
    public int getItemDropped(World world, int x, int y, int z) {
		if(attachedBlock==pumpkinBlock) return Item.pumpkinSeeds.itemId;
		else if(attachedBlock==melonBlock) return Item.melonSeeds.itemId;
		else return 0;
	}
}
