/*
 * A non-opaque, non-solid container block with render type 34, backed by a Beacon tile entity;
 * activating it on the server opens that beacon for the player.
 */
package unnamed;

public class ChestBlock2 extends BlockContainer
{

	public ChestBlock2(int i) {
		super(i, 41, BlockBehavior.fenceType);
		setHardness(3.0F);
		setCreativeTab(CreativeTabs.misc);
	}


	public TileEntity createTileEntity(World world) {
		return new Beacon();
	}


	public boolean onBlockActivated(World world, int i, int j, int k, EntityPlayer entityplayer, int l, float tx, float ty, float tz) {
		// On the client the click is reported as handled without opening anything; the screen is
		// opened only on the server path.
		if(world.isRemote) {
			return true;
		}
		Beacon tbs = (Beacon)world.getTileEntity(i, j, k);
		if(tbs != null) {
		entityplayer.openBeacon(tbs);
		}
		return true;
	}


	public boolean isOpaqueCubeFlag() {
		return false;
	}


	public boolean isSolid() {
		return false;
	}


	public int getRenderType() {
		return 34;
	}
}
