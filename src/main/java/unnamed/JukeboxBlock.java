/*
 * Keeps at most one record per jukebox in its RecordPlayerTileEntity and mirrors that in the block
 * metadata: 1 when loaded, 0 when empty. insertRecord stores a copy and sets 1. Clicking and
 * breaking both go through ejectRecord, which stops playback, clears the record and spawns a copy
 * as a dropped item. Record changes only run when world.isRemote is false.
 */
package unnamed;

public class JukeboxBlock extends BlockContainer {

	protected JukeboxBlock(int id, int texture) {
		super(id, texture, BlockBehavior.flaggedGrass);
		this.setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public int getTextureForSide(int meta) {
		// Metadata 1 picks the texture index right after drop, so a loaded jukebox draws
		// differently.
		return (meta == 1) ? drop+1 : drop; 
	}
	
	@Override
	public boolean onBlockActivated(World world, int i, int j, int k, EntityPlayer entityplayer, int l, float i1, float j1, float k1) {
		if(world.getBiomeId(i, j, k) == 0) return false;
		
		ejectRecord(world, i, j, k);
		
		return true;
	}

	public void insertRecord(World world, int i, int j, int k, ItemStack record) {
		if(world.isRemote) return;
		
		RecordPlayerTileEntity recordPlayer = (RecordPlayerTileEntity)world.getTileEntity(i, j, k);
		
		if(recordPlayer == null) return;
		
		recordPlayer.record = record.copy();
		recordPlayer.markDirty();
		world.setBlockMetadata(i, j, k, 1);
	}
	
	public void ejectRecord(World world, int i, int j, int k) {
		if(world.isRemote) return;
		
		RecordPlayerTileEntity recordPlayer = (RecordPlayerTileEntity)world.getTileEntity(i, j, k);
		
		if(recordPlayer == null) return;
		
		ItemStack record = recordPlayer.record; 

		if(record == null) return;
	
		// The record is cleared and metadata reset before the item spawns, so a second call finds
		// null and drops nothing.
		world.playAuxEffect(1005, i, j, k, 0);
		world.playRecord((String)null, i, j, k);
		recordPlayer.record = null;
		recordPlayer.markDirty();
		world.setBlockMetadata(i, j, k, 0);
		
		float f = 0.7F;
		
		// x and z land in 0.15 to 0.85 (0.15 plus up to 0.7) and y in 0.66 to 1.36 (0.06 + 0.6
		// plus up to 0.7).
		double d = (double)(world.random.nextFloat() * f) + (double)(1.0F - f) * 0.5D;
		double d1 = (double)(world.random.nextFloat() * f) + (double)(1.0F - f) * 0.2D + 0.6D;
		double d2 = (double)(world.random.nextFloat() * f) + (double)(1.0F - f) * 0.5D;
		ItemStack itemstack1 = record.copy();
		DroppedItemEntity entityitem = new DroppedItemEntity(world, i + d, j + d1, k + d2, itemstack1);
		entityitem.pickupDelay = 10;
		world.spawnEntityInWorld(entityitem);
	}
	
	@Override
	public void breakBlock(World world, int i, int j, int k, int l, int i1) {
		this.ejectRecord(world, i, j, k);
		super.breakBlock(world, i, j, k, l, i1);
	}
	
	@Override
	public void dropBlockAsItemWithChance(World world, int i, int j, int k, int l, float f, int i1) {
		if (world.isRemote) return;
		
		super.dropBlockAsItemWithChance(world, i, j, k, l, f, 0);
	}

	@Override
	public TileEntity createTileEntity(World world) {
		return new RecordPlayerTileEntity();
	}
}
