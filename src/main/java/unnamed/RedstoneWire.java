/*
 * Implements a thin trip-line block driven by metadata bits. Bit 1 is set while a triggering
 * entity is inside it, and bit 2 records that canSeeSky was false below at placement. Bit 4
 * selects the raised box in setBlockBoundsBasedOnState, and bit 8 is added when it is broken with
 * shears. Entity contact and scheduled ticks both run updateWireState. On a change,
 * notifyWireNeighbors walks through tripWireBlock cells to a facing tripWireSourceBlock and passes
 * it the distance and metadata. The block drops string.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RedstoneWire extends Block {

	public RedstoneWire(int blockId) {
		super(blockId, 173, BlockBehavior.chestType);
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
		setTileEntityFlag(true);
	}
	
	@Override
	public int getTickRate() {
		// Sets the delay used when updateWireState reschedules itself while occupied.
		return 10;
	}
	
	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, int x, int y, int z) {
		return null;
	}
	
	@Override
	public boolean isOpaqueCubeFlag() {
		return false;
	}
	
	@Override
	public boolean isSolid() {
		return false;
	}
	
	@Override
	public int getRenderLayer() {
		return 1;
	}
	
	@Override
	public int getRenderType() {
		return 30;
	}
	
	@Override
	public int getItemDropped(int metadata, Random random, int bonus) {
		return Item.string.itemId;
	}
	
	@Override
	public int getItemDropped(World world, int x, int y, int z) {
		return Item.string.itemId;
	}
	
	@Override
	public void onNeighborChange(World world, int x, int y, int z, int neighbor) {
		int metadata = world.getBiomeId(x, y, z);
		// If bit 2 no longer matches the current canSeeSky result below, the block drops itself
		// with its current metadata and becomes air.
		boolean isdown = (metadata & 2) == 2;
		boolean canDown = !world.canSeeSky(x, y - 1, z);
		
		if(isdown != canDown) {
			dropBlockAsItem(world, x, y, z, metadata, 0);
			world.setBlock(x, y, z, 0);
		}

	}

	@Override
	public void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		int metadata = blockAccess.getBiomeId(x, y, z);
		// With bit 2 clear the box is 0.09375 high. With bit 2 set and bit 4 clear it reaches 0.5.
		// With both set it spans y 0.0625 to 0.15625.
		boolean isPowered = (metadata & 4) == 4;
		boolean isdown = (metadata & 2) == 2;
		if(!isdown) {
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
		} else if(!isPowered) {
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		} else {
			setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
		}

	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		// Overwrites any earlier bits with just 0 or 2, then lets any linked source recount.
		int metadata = world.canSeeSky(x, y - 1, z) ? 0 : 2;
		world.setBlockMetadata(x, y, z, metadata);
		notifyWireNeighbors(world, x, y, z, metadata);
	}
	
	@Override
	public void breakBlock(World world, int x, int y, int z, int blockId, int meta) {
		// The metadata is passed on with bit 1 forced on.
		notifyWireNeighbors(world, x, y, z, meta | 1);
	}
	
	@Override
	public void onBlockHarvested(World world, int x, int y, int z, int metadata, EntityPlayer player) {
		// Client side does nothing. With shears the existing bits are kept and bit 8 is added.
		if (world.isRemote) return;
		if(player.getHeldItem() != null &&  player.getHeldItem().itemId == Item.shears.itemId)
		{
        	world.setBlockMetadata(x,y,z, metadata | 8);
		}
	}
	
	private void notifyWireNeighbors(World world, int x, int y, int z, int metadata) {
		// Only Direction offsets 0 and 1 are walked, each up to 41 cells. A walk stops at the
		// first cell that is neither a wire nor a source. A source ends the walk too, but it is
		// updated only if its low two bits equal Direction.opposite[i]. It receives the step count
		// j as distance.
		for(int i = 0; i < 2; i++) {
			for(int j = 1; j < 42; j++) {
				int x1 = x + Direction.offsetX[i]*j;
				int z1 = z + Direction.offsetZ[i]*j;
				int blockId = world.getBlockId(x1, y, z1);
				if(blockId == Block.tripWireSourceBlock.blockId) {
					if((world.getBiomeId(x1, y, z1) & 3) == Direction.opposite[i]) {
						Block.tripWireSourceBlock.updateConnections(world, x1, y, z1, blockId, world.getBiomeId(x1, y, z1), true, j, metadata);
					}
					break;
				}

				if(blockId != Block.tripWireBlock.blockId) {
					break;
				}
			}
		}

	}
	
	@Override
	public void onEntityCollided(World world, int x, int y, int z, Entity entity) {
		if (world.isRemote) return;
		// Contact only starts triggering while bit 1 is clear. Once bit 1 is set, updateTick takes
		// over the rechecks.
		if((world.getBiomeId(x, y, z) & 1) == 1) {
			return;
		}
		updateWireState(world, x, y, z);
	}
	
	@Override
	public void updateTick(World world, int x, int y, int z, Random ticker) {
		if (world.isRemote) return;
		if((world.getBiomeId(x, y, z) & 1) != 1) {
			return;
		}
		updateWireState(world, x, y, z);
	}
	
	private void updateWireState(World world, int x, int y, int z) {
		int metadata = world.getBiomeId(x, y, z);
		boolean isPowered = (metadata & 1) == 1;
		boolean occupied = false;
		// The query box is this cell shifted by the current minX..maxZ bounds. An entity whose
		// doesNotTriggerPressurePlate returns true is skipped, and the first other entity ends the
		// search.
		List entities = world.getEntitiesWithinAABBExcludingEntity(null, AxisAlignedBB.getPool().obtain((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ));
		if(!entities.isEmpty()) {
			Iterator iterator = entities.iterator();

			while(iterator.hasNext()) {
				Entity entity = (Entity)iterator.next();
				if(!entity.doesNotTriggerPressurePlate()) {
					occupied = true;
					break;
				}
			}
		}

		if(occupied && !isPowered) {
			metadata |= 1;
		}

		if(!occupied && isPowered) {
			// -2 has every bit but the lowest set, so this clears only bit 1.
			metadata &= -2;
		}

		// Writes and notifies only when the occupied state flipped, so repeated ticks with no
		// change stay silent.
		if(occupied != isPowered) {
			world.setBlockMetadata(x, y, z, metadata);
			notifyWireNeighbors(world, x, y, z, metadata);
		}

		// While an entity remains, it rechecks every getTickRate ticks. The first check that finds
		// none clears bit 1 and stops rescheduling.
		if(occupied) {
			world.scheduleBlockUpdate(x, y, z, blockId, getTickRate());
		}

	}

	/**
	 * Checks the neighbour on one side at the same height. A source links only if it faces back,
	 * with low bits equal to Direction.opposite[side]. A wire links only if its bit 2 matches this
	 * wire's bit 2. Anything else never links.
	 */
	public static boolean canConnectWireTo(BlockAccess blockAccess, int x, int y, int z, int metadata, int side) {
		int neighborX = x + Direction.offsetX[side];
		int neighborY = y;
		int neighborZ = z + Direction.offsetZ[side];
		int neighborId = blockAccess.getBlockId(neighborX, neighborY, neighborZ);
		boolean isdown = (metadata & 2) == 2;
		if(neighborId == Block.tripWireSourceBlock.blockId) {
			return (blockAccess.getBiomeId(neighborX, neighborY, neighborZ) & 3) == Direction.opposite[side];
		} else if(neighborId == Block.tripWireBlock.blockId) {
			boolean neighborDown = (blockAccess.getBiomeId(neighborX, neighborY, neighborZ) & 2) == 2;
			return isdown == neighborDown;
		} else {
			return false;
		}
	}
}
